// Stand-in for the Bukkit API.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.bukkit.configuration.ConfigurationSection;
import org.yaml.snakeyaml.Yaml;

/**
 * A configuration read from YAML.
 */
public class YamlConfiguration implements ConfigurationSection {

    private final Map<?, ?> _values;

    private YamlConfiguration(Map<?, ?> values) {
        _values = values == null ? Map.of() : values;
    }

    public static YamlConfiguration loadConfiguration(File file) {
        try (Reader reader = new FileReader(file, StandardCharsets.UTF_8)) {
            return loadConfiguration(reader);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static YamlConfiguration loadConfiguration(Reader reader) {
        return new YamlConfiguration(new Yaml().load(reader));
    }

    @Override
    public String getString(String path) {
        // Looks the path up as one top-level key, so a dotted path such as a.b gives null here,
        // while Bukkit follows it into nested sections.
        Object value = _values.get(path);
        return value == null ? null : value.toString();
    }

    @Override
    public List<String> getStringList(String path) {
        List<String> list = new ArrayList<>();
        if (_values.get(path) instanceof List<?> values)
            values.forEach(value -> list.add(String.valueOf(value)));
        return list;
    }

    @Override
    public ConfigurationSection getConfigurationSection(String path) {
        return _values.get(path) instanceof Map<?, ?> section ? new YamlConfiguration(section) : null;
    }
}
