// Stand-in for the Minecraft 1.21.1 / NeoForge 21.1 API, written for this project from the mod's calls; not the game's code.
package net.minecraft.sounds;

/** The sounds the mod plays, named by a lower-case id. */
public class SoundEvents {
    /**
     * Each id here is the field name in lower case, not the game's namespaced sound id, so any
     * text built from these sounds differs from the game's.
     */
    public static final SoundEvent AMETHYST_BLOCK_CHIME = new SoundEvent("amethyst_block_chime");
    public static final SoundEvent BEACON_AMBIENT = new SoundEvent("beacon_ambient");
    public static final SoundEvent BELL_BLOCK = new SoundEvent("bell_block");
    public static final SoundEvent ELDER_GUARDIAN_CURSE = new SoundEvent("elder_guardian_curse");
    public static final SoundEvent ENCHANTMENT_TABLE_USE = new SoundEvent("enchantment_table_use");
    public static final SoundEvent ENDERMAN_TELEPORT = new SoundEvent("enderman_teleport");
    public static final SoundEvent ENDER_DRAGON_FLAP = new SoundEvent("ender_dragon_flap");
    public static final SoundEvent ENDER_EYE_DEATH = new SoundEvent("ender_eye_death");
    public static final SoundEvent ENDER_PEARL_THROW = new SoundEvent("ender_pearl_throw");
    public static final SoundEvent EVOKER_CAST_SPELL = new SoundEvent("evoker_cast_spell");
    public static final SoundEvent EVOKER_PREPARE_SUMMON = new SoundEvent("evoker_prepare_summon");
    public static final SoundEvent EXPERIENCE_ORB_PICKUP = new SoundEvent("experience_orb_pickup");
    public static final SoundEvent FIRECHARGE_USE = new SoundEvent("firecharge_use");
    public static final SoundEvent GHAST_SCREAM = new SoundEvent("ghast_scream");
    public static final SoundEvent GLASS_BREAK = new SoundEvent("glass_break");
    public static final SoundEvent ILLUSIONER_CAST_SPELL = new SoundEvent("illusioner_cast_spell");
    public static final SoundEvent ITEM_PICKUP = new SoundEvent("item_pickup");
    public static final SoundEvent LIGHTNING_BOLT_IMPACT = new SoundEvent("lightning_bolt_impact");
    public static final SoundEvent LIGHTNING_BOLT_THUNDER = new SoundEvent("lightning_bolt_thunder");
    public static final SoundEvent PLAYER_ATTACK_STRONG = new SoundEvent("player_attack_strong");
    public static final SoundEvent PLAYER_ATTACK_WEAK = new SoundEvent("player_attack_weak");
    public static final SoundEvent PLAYER_LEVELUP = new SoundEvent("player_levelup");
    public static final SoundEvent PLAYER_SMALL_FALL = new SoundEvent("player_small_fall");
    public static final SoundEvent POWDER_SNOW_PLACE = new SoundEvent("powder_snow_place");
    public static final SoundEvent WARDEN_SONIC_BOOM = new SoundEvent("warden_sonic_boom");
    public static final SoundEvent WITHER_DEATH = new SoundEvent("wither_death");
    public static final SoundEvent WITHER_SPAWN = new SoundEvent("wither_spawn");
}
