// Stand-in for the Minecraft 1.21.1 / NeoForge 21.1 API, written for this project from the mod's calls; not the game's code.
package net.minecraft.network.chat;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

/** Chat text: a literal or a translation key resolved through the loaded mods' en_us.json. */
public class Component {
    /**
     * Translations come only from the en_us.json files that loadLanguage has read, with later
     * files overriding earlier keys, whereas the game uses the player's selected language. This
     * stub also keeps no style, such as colour, on any component.
     */
    private static final Map<String, String> LANGUAGE = new HashMap<>();

    private final String text;
    private final boolean translatable;
    private final List<Component> siblings = new ArrayList<>();

    private Component(String text, boolean translatable) {
        this.text = text;
        this.translatable = translatable;
    }

    public static Component literal(String text) {
        return new Component(text, false);
    }

    public static Component translatable(String key) {
        return new Component(key, true);
    }

    public static Component empty() {
        return literal("");
    }

    public Component append(Component sibling) {
        siblings.add(sibling);
        return this;
    }

    public Component append(String sibling) {
        return append(literal(sibling));
    }

    public Component copy() {
        Component c = new Component(text, translatable);
        c.siblings.addAll(siblings);
        return c;
    }

    public String getString() {
        StringBuilder sb = new StringBuilder(translatable ? LANGUAGE.getOrDefault(text, text) : text);
        for (Component sibling : siblings) sb.append(sibling.getString());
        return sb.toString();
    }

    @Override
    public String toString() {
        return getString();
    }

    /** The loader reads each loaded mod's assets/<modid>/lang/en_us.json here. */
    public static void loadLanguage(String namespace) {
        var in = Component.class.getResourceAsStream("/assets/" + namespace + "/lang/en_us.json");
        if (in == null) return;
        try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            LANGUAGE.putAll(new Gson().fromJson(reader, new TypeToken<Map<String, String>>() {}.getType()));
        } catch (java.io.IOException e) {
            throw new IllegalStateException("cannot read the language file of " + namespace, e);
        }
    }
}
