// Stand-in for Minecraft (not the game's code): loads the loot tables from data/*/loot_table/ on the classpath.
package net.minecraft.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.FileSystemAlreadyExistsException;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.stream.Stream;

import net.minecraft.core.Holder;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.storage.loot.LootPool;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.entries.LootItem;
import net.minecraft.world.level.storage.loot.entries.NestedLootTable;

/**
 * Unlike Minecraft, which loads loot tables from data packs through its codecs, this stub reads
 * JSON files under data/<namespace>/loot_table/ from the classpath once, in the constructor.
 */
public class ReloadableServerRegistries {
    private final Map<ResourceKey<LootTable>, Holder.Reference<LootTable>> lootTables = new LinkedHashMap<>();
    private final HolderLookup.Provider lookup = new HolderLookup.Provider() {
        @Override
        @SuppressWarnings("unchecked")
        public <T> HolderLookup.RegistryLookup<T> lookupOrThrow(ResourceKey<? extends Registry<T>> registry) {
            if (!registry.equals(Registries.LOOT_TABLE)) {
                throw new IllegalStateException("Missing registry: " + registry);
            }
            return key -> (Holder.Reference<T>) reference((ResourceKey<LootTable>) key);
        }
    };

    public ReloadableServerRegistries() {
        Map<ResourceKey<LootTable>, JsonObject> files = new LinkedHashMap<>();
        forEachFile("data", (name, path) -> {
            String[] parts = name.split("/", 3);
            String table = parts.length == 3 && parts[2].startsWith("loot_table/") ? parts[2].substring(11) : "";
            if (table.endsWith(".json")) {
                Identifier id = Identifier.fromNamespaceAndPath(parts[1], table.substring(0, table.length() - 5));
                files.put(ResourceKey.create(Registries.LOOT_TABLE, id), readJson(path));
            }
        });
        files.forEach((key, json) -> reference(key).bindValue(buildTable(key, parse(json), lookup)));
    }

    public LootTable getLootTable(ResourceKey<LootTable> key) {
        Holder.Reference<LootTable> table = lootTables.get(key);
        return table != null ? table.value() : LootTable.EMPTY;
    }

    private Holder.Reference<LootTable> reference(ResourceKey<LootTable> key) {
        return lootTables.computeIfAbsent(key, Holder.Reference::new);
    }

    /** Builds one table; mods may still change the builder here. */
    private static LootTable buildTable(ResourceKey<LootTable> key, LootTable.Builder builder, HolderLookup.Provider registries) {
        return builder.build();
    }

    /** Reads pools with a fixed number of rolls, of item entries and references to other tables. */
    private LootTable.Builder parse(JsonObject json) {
        LootTable.Builder table = LootTable.lootTable();
        if (json.has("pools")) {
            for (JsonElement poolJson : json.getAsJsonArray("pools")) {
                JsonObject pool = poolJson.getAsJsonObject();
                // Only a plain integer rolls value is read, where Minecraft also accepts number
                // providers such as a uniform range; functions, conditions and entry weights are
                // not read at all.
                LootPool.Builder builder = LootPool.lootPool().setRolls(pool.get("rolls").getAsInt());
                for (JsonElement entryJson : pool.getAsJsonArray("entries")) {
                    JsonObject entry = entryJson.getAsJsonObject();
                    // Any entry whose type is not minecraft:loot_table is read as an item entry
                    // and needs a name field; Minecraft has further entry types, such as tag,
                    // empty, alternatives and group.
                    builder.add(entry.get("type").getAsString().equals("minecraft:loot_table")
                            ? NestedLootTable.lootTableReference(reference(ResourceKey.create(Registries.LOOT_TABLE,
                                    Identifier.parse(entry.get("value").getAsString()))))
                            : LootItem.lootTableItem(BuiltInRegistries.ITEM.getValue(Identifier.parse(entry.get("name").getAsString()))));
                }
                table.withPool(builder);
            }
        }
        return table;
    }

    private static JsonObject readJson(Path path) {
        try (Reader reader = Files.newBufferedReader(path)) {
            return new JsonParser().parse(reader).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Walks every classpath root's copy of the folder, giving each file's name below the root. */
    private static void forEachFile(String folder, BiConsumer<String, Path> action) {
        try {
            for (URL url : Collections.list(ClassLoader.getSystemClassLoader().getResources(folder))) {
                URI uri = url.toURI();
                if (uri.getScheme().equals("jar")) {
                    try {
                        FileSystems.newFileSystem(uri, Map.of());
                    } catch (FileSystemAlreadyExistsException ignored) {
                        // Opened by an earlier walk.
                    }
                }
                Path dir = Path.of(uri);
                try (Stream<Path> paths = Files.walk(dir)) {
                    for (Path file : paths.filter(Files::isRegularFile).toList()) {
                        action.accept(folder + "/" + dir.relativize(file).toString().replace('\\', '/'), file);
                    }
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (URISyntaxException e) {
            throw new IllegalStateException(e);
        }
    }
}
