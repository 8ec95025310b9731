// Stand-in for a Bukkit server with ProtocolLib; main plays the host's part in one throw.
package server;

import java.lang.reflect.Method;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.UUID;

import com.comphenix.protocol.ProtocolManager;
import com.comphenix.protocol.events.PacketContainer;
import com.comphenix.protocol.events.PacketEvent;
import com.comphenix.protocol.events.PacketListener;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.entity.Projectile;
import org.bukkit.entity.SplashPotion;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.PotionSplashEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.inventory.meta.PotionMeta;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.projectiles.ProjectileSource;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scheduler.BukkitTask;
import org.bukkit.util.Vector;

public class StandInServer implements Server, PluginManager, BukkitScheduler, ProtocolManager {

	public final List<StandInPlayer> players = new ArrayList<>();
	public final List<SplashPotion> launched = new ArrayList<>();
	private final List<Listener> listeners = new ArrayList<>();
	private final List<PacketListener> packetListeners = new ArrayList<>();
	private final List<Map.Entry<Long, Runnable>> tasks = new ArrayList<>();
	private long tick;

	public StandInServer() {
		Bukkit.setServer(this);
	}

	public static void main(String[] args) throws Exception {
		StandInServer server = new StandInServer();
		JavaPlugin plugin = server.enable();
		World world = new World() {
		};
		for (int i = 1; i < args.length; i++) {
			server.join("player" + i, Integer.parseInt(args[i]), GameMode.SURVIVAL, world);
		}
		StandInPlayer thrower = server.players.get(0);
		thrower.hand = splashPotions(2, args[0]);
		server.callEvent(new PlayerInteractEvent(thrower, Action.RIGHT_CLICK_AIR, thrower.hand, null, null));
		server.tick();
		server.callEvent(new PotionSplashEvent(server.launched.get(0), new HashMap<>()));
		server.tick();
		plugin.onDisable();
		for (StandInPlayer player : server.players) {
			System.out.println(player.name + " (protocol " + player.protocol + ") got:");
			player.packets.forEach(packet -> System.out.println("  " + packet));
		}
		System.out.println(thrower.name + " holds " + thrower.hand);
	}

	public JavaPlugin enable() throws Exception {
		Scanner yml = new Scanner(getClass().getClassLoader().getResourceAsStream("plugin.yml"), "UTF-8");
		yml.findWithinHorizon("main:\\s*(\\S+)", 0);
		JavaPlugin plugin = (JavaPlugin) Class.forName(yml.match().group(1)).newInstance();
		plugin.onEnable();
		return plugin;
	}

	public StandInPlayer join(String name, int protocol, GameMode gameMode, World world) {
		// Every player starts at (0.5, 64, -2.5) in the given world.
		StandInPlayer player = new StandInPlayer(name, protocol, gameMode, new Location(world, 0.5, 64, -2.5));
		players.add(player);
		return player;
	}

	/** A stack of splash potions with the named effects, such as "SPEED,POISON", in that order. */
	public static ItemStack splashPotions(int amount, String effects) {
		ItemStack item = new ItemStack(Material.SPLASH_POTION, amount);
		PotionMeta meta = (PotionMeta) item.getItemMeta();
		for (String effect : effects.split(",")) {
			meta.addCustomEffect(new PotionEffect(PotionEffectType.getByName(effect), 200, 0), false);
		}
		item.setItemMeta(meta);
		return item;
	}

	/**
	 * Time moves only when tick is called; each call removes and runs every task due by the new
	 * tick.
	 */
	public void tick() {
		tick++;
		List<Map.Entry<Long, Runnable>> due = new ArrayList<>();
		tasks.removeIf(task -> task.getKey() <= tick && due.add(task));
		due.forEach(task -> task.getValue().run());
	}

	public Collection<? extends Player> getOnlinePlayers() {
		return players;
	}

	public PluginManager getPluginManager() {
		return this;
	}

	public BukkitScheduler getScheduler() {
		return this;
	}

	public void registerEvents(Listener listener, Plugin plugin) {
		listeners.add(listener);
	}

	public void callEvent(Event event) {
		for (Listener listener : listeners) {
			for (Method method : listener.getClass().getMethods()) {
				if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event)) {
					try {
						method.invoke(listener, event);
					} catch (ReflectiveOperationException e) {
						throw new IllegalStateException(e);
					}
				}
			}
		}
	}

	public BukkitTask runTaskLater(Plugin plugin, Runnable task, long delay) {
		tasks.add(new AbstractMap.SimpleEntry<>(tick + delay, task));
		return new BukkitTask() {
		};
	}

	public int getProtocolVersion(Player player) {
		return ((StandInPlayer) player).protocol;
	}

	/**
	 * Listeners share the one container, so their rewrites show in what the player records; a
	 * cancelled packet is dropped.
	 */
	public void sendServerPacket(Player receiver, PacketContainer packet) {
		PacketEvent event = PacketEvent.fromServer(this, packet, receiver);
		for (PacketListener listener : packetListeners) {
			if (listener.getSendingWhitelist().getTypes().contains(packet.getType())) {
				listener.onPacketSending(event);
			}
		}
		if (!event.isCancelled()) {
			((StandInPlayer) receiver).packets.add(packet);
		}
	}

	public void addPacketListener(PacketListener listener) {
		packetListeners.add(listener);
	}

	public void removePacketListeners(Plugin plugin) {
		packetListeners.removeIf(listener -> listener.getPlugin() == plugin);
	}

	public static class StandInEntity implements Entity {

		/**
		 * Ids count up across all servers in the JVM.
		 */
		private static int lastId;

		private final int id = ++lastId;
		private final UUID uniqueId = UUID.randomUUID();
		private final EntityType type;
		private final Location location;
		private Vector velocity;

		StandInEntity(EntityType type, Location location, Vector velocity) {
			this.type = type;
			this.location = location;
			this.velocity = velocity;
		}

		public Location getLocation() {
			return location;
		}

		public World getWorld() {
			return location.getWorld();
		}

		public Vector getVelocity() {
			return velocity;
		}

		public void setVelocity(Vector velocity) {
			this.velocity = velocity;
		}

		public int getEntityId() {
			return id;
		}

		public UUID getUniqueId() {
			return uniqueId;
		}

		public EntityType getType() {
			return type;
		}
	}

	public static class StandInPotion extends StandInEntity implements SplashPotion {

		private ItemStack item;

		StandInPotion(Location location, Vector velocity) {
			super(EntityType.SPLASH_POTION, location, velocity);
		}

		public Collection<PotionEffect> getEffects() {
			return ((PotionMeta) item.getItemMeta()).getCustomEffects();
		}

		public void setItem(ItemStack item) {
			this.item = item;
		}

		public void setShooter(ProjectileSource source) {
		}
	}

	public class StandInPlayer extends StandInEntity implements Player, PlayerInventory {

		public final String name;
		public final int protocol;
		public final GameMode gameMode;
		public ItemStack hand;
		public final List<PacketContainer> packets = new ArrayList<>();

		StandInPlayer(String name, int protocol, GameMode gameMode, Location location) {
			super(EntityType.PLAYER, location, new Vector(0, 0, 0));
			this.name = name;
			this.protocol = protocol;
			this.gameMode = gameMode;
		}

		/**
		 * Always makes a potion at the player's spot with velocity (0, 0.1, 0.5), whatever class
		 * is asked for.
		 */
		public <T extends Projectile> T launchProjectile(Class<? extends T> projectile) {
			StandInPotion potion = new StandInPotion(getLocation(), new Vector(0, 0.1, 0.5));
			launched.add(potion);
			return projectile.cast(potion);
		}

		public PlayerInventory getInventory() {
			return this;
		}

		public GameMode getGameMode() {
			return gameMode;
		}

		public ItemStack getItemInMainHand() {
			return hand;
		}

		public void setItemInMainHand(ItemStack item) {
			hand = item;
		}
	}
}
