package elvitec.protocolhelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static server.StandInServer.splashPotions;

import com.comphenix.protocol.PacketType;
import com.comphenix.protocol.ProtocolLibrary;
import com.comphenix.protocol.events.PacketContainer;

import elvitec.protocolhelper.main.Main;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.stream.Collectors;

import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.entity.SplashPotion;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.PotionSplashEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.Before;
import org.junit.Test;

import server.StandInServer;
import server.StandInServer.StandInPlayer;

/**
 * Drives the stand-in server as the example does, with the plug-in enabled from plugin.yml.
 */
public class ProtocolHelperTest {

	/**
	 * Its constructor makes it the Bukkit server, which is also the ProtocolLib manager, so each
	 * test instance works on a fresh one.
	 */
	private final StandInServer server = new StandInServer();
	/**
	 * Both default players share this world; the splash test joins a player with another World
	 * instance to show that only players in the potion's world get effects.
	 */
	private final World world = new World() {
	};
	private JavaPlugin plugin;
	private StandInPlayer old;
	private StandInPlayer modern;

	@Before
	public void enable() throws Exception {
		// enable creates the main class named in plugin.yml and runs its onEnable; after that the
		// tests find the plug-in's listeners active.
		plugin = server.enable();
		old = server.join("old", 47, GameMode.SURVIVAL, world);
		modern = server.join("modern", 340, GameMode.SURVIVAL, world);
	}

	private void click(StandInPlayer player, Action action, ItemStack item) {
		player.hand = item;
		server.callEvent(new PlayerInteractEvent(player, action, item, null, null));
	}

	private void splash() {
		server.callEvent(new PotionSplashEvent(server.launched.get(0), new HashMap<>()));
	}

	/**
	 * Goes through the protocol manager, so the plug-in's packet listeners see it as they would
	 * see a server packet; the data is always 0.
	 */
	private static void send(StandInPlayer player, int effectId) {
		PacketContainer packet = new PacketContainer(PacketType.Play.Server.WORLD_EVENT);
		packet.getIntegers().write(0, effectId).write(1, 0);
		ProtocolLibrary.getProtocolManager().sendServerPacket(player, packet);
	}

	/** Effect id and data of each world event the player got. */
	private static List<String> worldEvents(StandInPlayer player) {
		// An event reads, for example, as "2002 0" for effect 2002 with data 0; packets of other
		// types are skipped.
		return player.packets.stream().filter(packet -> packet.getType() == PacketType.Play.Server.WORLD_EVENT)
				.map(packet -> packet.getIntegers().read(0) + " " + packet.getIntegers().read(1))
				.collect(Collectors.toList());
	}

	/** The spawn packet, as the stand-in prints it, of a potion thrown at the spawn point. */
	private static String spawn(SplashPotion potion, int objectData) {
		return "SPAWN_ENTITY {doubles={0=0.5, 1=64.0, 2=-2.5}, integers={0=" + potion.getEntityId()
				+ ", 1=0, 2=800, 3=4000, 6=73, 7=" + objectData + "}, uuids={0=" + potion.getUniqueId() + "}}";
	}

	@Test
	public void enableStartsListenersAndDisableStopsThem() {
		click(old, Action.RIGHT_CLICK_AIR, splashPotions(2, "SPEED"));
		splash();
		assertEquals(Arrays.asList("2002 8356754"), worldEvents(old));

		// The second event keeps 25565 only if onDisable removed the packet listener; with the
		// listener still there, the marker would read 2002.
		plugin.onDisable();
		assertNull(Main.getInstance());
		send(old, 25565);
		assertEquals("25565 0", worldEvents(old).get(1));
	}

	@Test
	public void throwSendsEachPlayerASpawnPacketOfOnePotion() {
		// The same throw gives the old client object data 8 and the modern one -1, and both spawn
		// packets arrive on the click itself.
		click(old, Action.RIGHT_CLICK_BLOCK, splashPotions(3, "SPEED,POISON"));
		assertEquals(spawn(server.launched.get(0), 8), old.packets.get(0).toString());
		assertEquals(spawn(server.launched.get(0), -1), modern.packets.get(0).toString());
		// The thrower still holds 3 until the next tick, so the potion is taken by a scheduled
		// task, not at once.
		assertEquals(3, old.hand.getAmount());

		server.tick();
		assertEquals(2, old.hand.getAmount());
	}

	@Test
	public void unlistedEffectSendsObjectDataMinusOne() {
		// With SLOW in place of POISON the old client gets -1 instead of 8, so the object data
		// depends on which effects the potion has.
		click(old, Action.RIGHT_CLICK_AIR, splashPotions(1, "SPEED,SLOW"));
		assertEquals(spawn(server.launched.get(0), -1), old.packets.get(0).toString());
	}

	@Test
	public void onlySurvivalAndAdventureThrowersLosePotions() {
		StandInPlayer creative = server.join("creative", 340, GameMode.CREATIVE, world);
		click(creative, Action.RIGHT_CLICK_AIR, splashPotions(3, "SPEED"));
		StandInPlayer adventurer = server.join("adventurer", 340, GameMode.ADVENTURE, world);
		click(adventurer, Action.RIGHT_CLICK_AIR, splashPotions(1, "SPEED"));
		server.tick();
		// The creative thrower keeps all 3, while the adventurer's last potion leaves an AIR stack
		// in the hand.
		assertEquals(3, creative.hand.getAmount());
		assertEquals(Material.AIR, adventurer.hand.getType());
	}

	@Test
	public void leftClicksAndOtherItemsThrowNothing() {
		click(old, Action.LEFT_CLICK_AIR, splashPotions(1, "SPEED"));
		click(old, Action.RIGHT_CLICK_AIR, new ItemStack(Material.AIR, 1));
		server.tick();
		// The sum is zero only when nothing was launched and neither player got any packet.
		assertEquals(0, server.launched.size() + old.packets.size() + modern.packets.size());
	}

	@Test
	public void splashSendsOneWorldEventPerEffectInThePotionsWorld() {
		StandInPlayer elsewhere = server.join("elsewhere", 47, GameMode.SURVIVAL, new World() {
		});
		click(old, Action.RIGHT_CLICK_AIR, splashPotions(1, "HEAL,SPEED,SLOW"));
		splash();
		// There is one world event per effect, in the potion's effect order, and the two protocols
		// get different ids and data for the same effects.
		assertEquals(Arrays.asList("2002 8356757", "2002 8356754", "2002 0"), worldEvents(old));
		assertEquals(Arrays.asList("2007 16262179", "2002 8171462", "2002 5926017"), worldEvents(modern));
		// Index 3 is the third world event, after the spawn packet at index 0; the spawn point
		// (0.5, 64, -2.5) floors to (0, 64, -3).
		assertEquals("(0, 64, -3)", modern.packets.get(3).getBlockPositionModifier().read(0).toString());
		assertEquals(Arrays.asList(), worldEvents(elsewhere));
	}

	@Test
	public void splashedPlayerIsOnCooldownForTwoTicks() {
		click(old, Action.RIGHT_CLICK_AIR, splashPotions(1, "SPEED"));
		splash();
		splash();
		server.tick();
		splash();
		// The first splash sends one event; the second one in the same tick and the one after a
		// single tick send nothing, so the count is still 1.
		assertEquals(1, worldEvents(old).size());
		server.tick();
		splash();
		assertEquals(2, worldEvents(old).size());
	}

	@Test
	public void packetListenerRewritesMarkersAndCancelsServerSplashes() {
		for (int effectId : new int[] {25565, 25566, 2002, 2007, 2001}) {
			send(modern, effectId);
		}
		// 25565 became 2002 and 25566 became 2007, 2002 and 2007 were cancelled, and 2001 passed
		// unchanged.
		assertEquals(Arrays.asList("2002 0", "2007 0", "2001 0"), worldEvents(modern));
	}
}
