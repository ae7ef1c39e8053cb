// Stand-in for Minecraft, written for this project.
package net.minecraft.locale;

import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

/** The en_us translations of every loaded mod. */
public class Language {
    private static final Language INSTANCE = new Language();
    private final Map<String, String> table = new HashMap<>();

    /** getInstance */
    public static Language m_128107_() { return INSTANCE; }

    /** getOrDefault: a missing key shows the key. */
    public String m_6834_(String key) { return table.getOrDefault(key, key); }

    /** Reads assets/NAMESPACE/lang/en_us.json from every class-path location that has it. */
    public void load(ClassLoader loader, String namespace) throws java.io.IOException {
        for (URL url : Collections.list(loader.getResources("assets/" + namespace + "/lang/en_us.json"))) {
            try (Reader r = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                table.putAll(new Gson().<Map<String, String>>fromJson(r, new TypeToken<Map<String, String>>() {}.getType()));
            }
        }
    }
}
