/*
 * Reacts to splash potion throws and splashes by sending hand-built spawn-entity and world-event
 * packets to each online player, with packet contents chosen by whether that player's protocol
 * number is 47 or lower. Constructing the listener registers it with the server, so Main's
 * instance must already be set. onInteract launches one projectile per click, sends each player a
 * spawn packet for it and takes the potion from the thrower's hand a tick later. onSplash sends
 * one world-event packet per potion effect to players in the same world, and the shared cooldown
 * set stops a player receiving packets for another splash within two ticks.
 */
package elvitec.protocolhelper.listeners;

import com.comphenix.protocol.PacketType;
import com.comphenix.protocol.events.PacketContainer;
import com.comphenix.protocol.wrappers.BlockPosition;

import elvitec.protocolhelper.main.Main;
import elvitec.protocolhelper.utils.ProtocolUtils;
import elvitec.protocolhelper.wrapperpacket.WrapperPlayServerSpawnEntity;
import elvitec.protocolhelper.wrapperpacket.WrapperPlayServerWorldEvent;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.entity.SplashPotion;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.PotionSplashEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scheduler.BukkitRunnable;

public class PotionListener implements Listener {

    /**
     * Plugin instance used to reach the online player list and the plugin manager, and to own the
     * delayed tasks.
     */
    private Main plugin;

    /**
     * UUIDs of players who were sent splash packets in the last two ticks; onSplash adds them and
     * a delayed task removes them. Because it is a HashSet, adding a UUID that is already present
     * still leaves a single entry.
     */
    private Set<UUID> cooldown;

    public PotionListener() {
        cooldown = new HashSet<>();
        // Main.getInstance() returns null until Main.onEnable has stored the instance, so this
        // constructor must run after that; otherwise the next line throws a NullPointerException.
        plugin = Main.getInstance();
        // Registration happens here, so creating the object is enough to start receiving both
        // events; Main keeps no reference to it.
        plugin.getServer().getPluginManager().registerEvents(this, plugin);
    }

    /**
     * Only right-clicks in the air or on a block while holding a splash potion in the main hand do
     * anything; every other interaction passes through each loop iteration without effect. The
     * event itself is never cancelled here.
     */
    @EventHandler
    public void onInteract(PlayerInteractEvent event) {
        // The throw handling below runs once per online player. The first pass launches the
        // projectile and takes the potion; each pass sends its spawn packet only to that player.
        SplashPotion thrown = null;
        for (Player player : plugin.getServer().getOnlinePlayers()) {
            // Players whose protocol number is 47 or lower get a spawn packet with object data
            // picked from the potion's effects; all other players get the packet without it.
            if (ProtocolUtils.getProtocol(player) <= 47) {
                if (event.getAction().equals(Action.RIGHT_CLICK_AIR) || event.getAction().equals(Action.RIGHT_CLICK_BLOCK)) {
                    if (event.getPlayer().getInventory().getItemInMainHand().getType().equals(Material.SPLASH_POTION)) {
                        // Reuses the projectile from an earlier pass, so one click launches only
                        // one potion however many players are online; the first pass launches it
                        // from the clicking player.
                        SplashPotion potion = thrown != null ? thrown : event.getPlayer().launchProjectile(SplashPotion.class);
                        // Copies the held stack onto the projectile, so the effects read by the
                        // loop below come from the item that was thrown.
                        potion.setItem(event.getPlayer().getInventory().getItemInMainHand());
                        potion.setVelocity(potion.getVelocity());
                        potion.setShooter(event.getPlayer());
                        WrapperPlayServerSpawnEntity packet = new WrapperPlayServerSpawnEntity(potion, 73, -1);
                        // Each effect overwrites the object data, so for a potion with several
                        // effects the last one in getEffects order decides the value, and unlisted
                        // types set -1. Example: effects SPEED then POISON end with object data 8.
                        // With no effects, setObjectData is never called.
                        for (PotionEffect effects : potion.getEffects()) {
                            if (effects.getType().equals(PotionEffectType.HARM)) {
                                packet.setObjectData(12);
                            } else if (effects.getType().equals(PotionEffectType.HEAL)) {
                                packet.setObjectData(5);
                            } else if (effects.getType().equals(PotionEffectType.NIGHT_VISION)) {
                                packet.setObjectData(6);
                            } else if (effects.getType().equals(PotionEffectType.INVISIBILITY)) {
                                packet.setObjectData(10);
                            } else if (effects.getType().equals(PotionEffectType.JUMP)) {
                                packet.setObjectData(4);
                            } else if (effects.getType().equals(PotionEffectType.FIRE_RESISTANCE)) {
                                packet.setObjectData(3);
                            } else if (effects.getType().equals(PotionEffectType.SPEED)) {
                                packet.setObjectData(2);
                            } else if (effects.getType().equals(PotionEffectType.WATER_BREATHING)) {
                                packet.setObjectData(11);
                            } else if (effects.getType().equals(PotionEffectType.INCREASE_DAMAGE)) {
                                packet.setObjectData(9);
                            } else if (effects.getType().equals(PotionEffectType.POISON)) {
                                packet.setObjectData(8);
                            } else if (effects.getType().equals(PotionEffectType.REGENERATION)) {
                                packet.setObjectData(1);
                            } else {
                                packet.setObjectData(-1);
                            }
                        }
                        // Sent only to the current loop's player, so each player receives their
                        // own packet for the shared projectile.
                        packet.sendPacket(player);
                        // Consumption is scheduled only on the first pass, so one click removes
                        // one potion even with many players online. It runs a tick later, after
                        // every pass of this handler has finished, so every pass still sees the
                        // full stack at setItem.
                        if (thrown == null) new BukkitRunnable() {
                            @Override
                            public void run() {
                                // Players in creative or spectator mode keep their potion.
                                if (event.getPlayer().getGameMode().equals(GameMode.SURVIVAL) || event.getPlayer().getGameMode().equals(GameMode.ADVENTURE)) {
                                    // A stack above one loses a single item, for example 3 becomes
                                    // 2; a stack of exactly one is replaced with air rather than
                                    // set to zero.
                                    if (event.getPlayer().getInventory().getItemInMainHand().getAmount() > 1) {
                                        event.getPlayer().getInventory().getItemInMainHand().setAmount(event.getPlayer().getInventory().getItemInMainHand().getAmount() - 1);
                                    } else {
                                        event.getPlayer().getInventory().setItemInMainHand(new ItemStack(Material.AIR, 1));
                                    }
                                }
                            }
                        }.runTaskLater(plugin, 1L);
                        // Marks the throw as done, so later passes reuse this projectile and skip
                        // the consumption task.
                        thrown = potion;
                    }
                }
            } else {
                // Newer clients follow the same path without the effect-based object data.
                if (event.getAction().equals(Action.RIGHT_CLICK_AIR) || event.getAction().equals(Action.RIGHT_CLICK_BLOCK)) {
                    if (event.getPlayer().getInventory().getItemInMainHand().getType().equals(Material.SPLASH_POTION)) {
                        SplashPotion potion = thrown != null ? thrown : event.getPlayer().launchProjectile(SplashPotion.class);
                        potion.setItem(event.getPlayer().getInventory().getItemInMainHand());
                        potion.setVelocity(potion.getVelocity());
                        potion.setShooter(event.getPlayer());
                        WrapperPlayServerSpawnEntity packet = new WrapperPlayServerSpawnEntity(potion, 73, -1);
                        packet.sendPacket(player);
                        // Because thrown is shared by both branches, whichever branch handles the
                        // first pass schedules the consumption, and the other branch never repeats
                        // it.
                        if (thrown == null) new BukkitRunnable() {
                            @Override
                            public void run() {
                                if (event.getPlayer().getGameMode().equals(GameMode.SURVIVAL) || event.getPlayer().getGameMode().equals(GameMode.ADVENTURE)) {
                                    if (event.getPlayer().getInventory().getItemInMainHand().getAmount() > 1) {
                                        event.getPlayer().getInventory().getItemInMainHand().setAmount(event.getPlayer().getInventory().getItemInMainHand().getAmount() - 1);
                                    } else {
                                        event.getPlayer().getInventory().setItemInMainHand(new ItemStack(Material.AIR, 1));
                                    }
                                }
                            }
                        }.runTaskLater(plugin, 1L);
                        thrown = potion;
                    }
                }
            }
        }
    }

    /**
     * Only SPLASH_POTION entities pass the first check. Each online player in the splash's world
     * who is not on cooldown gets one world-event packet per effect, placed at the potion's
     * position. A potion with no effects sends nothing and starts no cooldown.
     */
    @EventHandler
    public void onSplash(PotionSplashEvent event) {
        if (event.getEntity().getType().equals(EntityType.SPLASH_POTION)) {
            for (Player player : plugin.getServer().getOnlinePlayers()) {
                if (player.getWorld().equals(event.getEntity().getWorld())) {
                    // Checked once, before the effect loop, so all effects of one splash reach the
                    // player, while a second splash within the next two ticks is skipped for that
                    // player.
                    if (!cooldown.contains(player.getUniqueId())) {
                        // Legacy players (protocol 47 or lower) and newer players use different
                        // data tables below.
                        if (ProtocolUtils.getProtocol(player) <= 47) {
                            for (PotionEffect effects : event.getPotion().getEffects()) {
                                // A fresh packet is built for each effect, so a potion with two
                                // effects sends two packets to the same player.
                                WrapperPlayServerWorldEvent packet = new WrapperPlayServerWorldEvent(new PacketContainer(PacketType.Play.Server.WORLD_EVENT));
                                // This branch uses effect id 25565 for every effect; only the data
                                // value varies with the effect type, and unlisted types send 0.
                                packet.setEffectId(25565);
                                if (effects.getType().equals(PotionEffectType.HARM)) {
                                    packet.setData(2293580);
                                } else if (effects.getType().equals(PotionEffectType.HEAL)) {
                                    packet.setData(8356757);
                                } else if (effects.getType().equals(PotionEffectType.NIGHT_VISION)) {
                                    packet.setData(8356774);
                                } else if (effects.getType().equals(PotionEffectType.INVISIBILITY)) {
                                    packet.setData(8356778);
                                } else if (effects.getType().equals(PotionEffectType.JUMP)) {
                                    packet.setData(8356779);
                                } else if (effects.getType().equals(PotionEffectType.FIRE_RESISTANCE)) {
                                    packet.setData(9643043);
                                } else if (effects.getType().equals(PotionEffectType.SPEED)) {
                                    packet.setData(8356754);
                                } else if (effects.getType().equals(PotionEffectType.WATER_BREATHING)) {
                                    packet.setData(13458603);
                                } else if (effects.getType().equals(PotionEffectType.INCREASE_DAMAGE)) {
                                    packet.setData(3035801);
                                } else if (effects.getType().equals(PotionEffectType.POISON)) {
                                    packet.setData(8356772);
                                } else if (effects.getType().equals(PotionEffectType.REGENERATION)) {
                                    packet.setData(2039713);
                                } else if (effects.getType().equals(PotionEffectType.WEAKNESS)) {
                                    packet.setData(4738376);
                                } else {
                                    packet.setData(0);
                                }
                                packet.setDisableRelativeVolume(false);
                                packet.setLocation(new BlockPosition(event.getEntity().getLocation().toVector()));
                                packet.sendPacket(player);
                                // Runs once per effect, but the set keeps only one entry per
                                // player.
                                cooldown.add(player.getUniqueId());
                                // One removal task is scheduled per effect, each two ticks later;
                                // the first clears the entry and the rest find nothing to remove.
                                new BukkitRunnable() {
                                    @Override
                                    public void run() {
                                        if (cooldown.contains(player.getUniqueId())) {
                                            cooldown.remove(player.getUniqueId());
                                        }
                                    }
                                }.runTaskLater(plugin, 2L);
                            }
                        } else {
                            for (PotionEffect effects : event.getPotion().getEffects()) {
                                WrapperPlayServerWorldEvent packet = new WrapperPlayServerWorldEvent(new PacketContainer(PacketType.Play.Server.WORLD_EVENT));
                                // Starts from effect id 25565 and switches to 25566 only for HARM
                                // and HEAL.
                                packet.setEffectId(25565);
                                if (effects.getType().equals(PotionEffectType.HARM)) {
                                    packet.setEffectId(25566);
                                    packet.setData(4393481);
                                } else if (effects.getType().equals(PotionEffectType.HEAL)) {
                                    packet.setEffectId(25566);
                                    packet.setData(16262179);
                                } else if (effects.getType().equals(PotionEffectType.NIGHT_VISION)) {
                                    packet.setData(2039713);
                                } else if (effects.getType().equals(PotionEffectType.INVISIBILITY)) {
                                    packet.setData(8356754);
                                } else if (effects.getType().equals(PotionEffectType.JUMP)) {
                                    packet.setData(2293580);
                                } else if (effects.getType().equals(PotionEffectType.FIRE_RESISTANCE)) {
                                    packet.setData(14981690);
                                } else if (effects.getType().equals(PotionEffectType.SPEED)) {
                                    packet.setData(8171462);
                                } else if (effects.getType().equals(PotionEffectType.SLOW)) {
                                    packet.setData(5926017);
                                } else if (effects.getType().equals(PotionEffectType.WATER_BREATHING)) {
                                    packet.setData(3035801);
                                } else if (effects.getType().equals(PotionEffectType.POISON)) {
                                    packet.setData(5149489);
                                } else if (effects.getType().equals(PotionEffectType.REGENERATION)) {
                                    packet.setData(13458603);
                                } else if (effects.getType().equals(PotionEffectType.INCREASE_DAMAGE)) {
                                    packet.setData(9643043);
                                } else if (effects.getType().equals(PotionEffectType.WEAKNESS)) {
                                    packet.setData(4738376);
                                } else if (effects.getType().equals(PotionEffectType.LUCK)) {
                                    packet.setData(3381504);
                                } else {
                                    packet.setData(0);
                                }
                                packet.setDisableRelativeVolume(false);
                                packet.setLocation(new BlockPosition(event.getEntity().getLocation().toVector()));
                                packet.sendPacket(player);
                                // Same cooldown handling as the legacy branch: one entry per
                                // player, and one removal task per effect.
                                cooldown.add(player.getUniqueId());
                                new BukkitRunnable() {
                                    @Override
                                    public void run() {
                                        if (cooldown.contains(player.getUniqueId())) {
                                            cooldown.remove(player.getUniqueId());
                                        }
                                    }
                                }.runTaskLater(plugin, 2L);
                            }
                        }
                    }
                }
            }
        }
    }

}
