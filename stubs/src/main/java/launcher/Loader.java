// Stand-in for Fabric Loader: reads the mods' fabric.mod.json and, as a Java agent, applies their mixins with the real Mixin.
package launcher;

import com.google.gson.*;

import java.io.*;
import java.lang.instrument.*;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.ProtectionDomain;
import java.util.*;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.*;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;
import org.spongepowered.asm.service.MixinService;

public final class Loader {
	private static Map<String, String> language;

	public static List<JsonObject> mods() {
		try {
			return Collections.list(ClassLoader.getSystemResources("fabric.mod.json")).stream().map(Loader::json).toList();
		} catch (IOException error) {
			throw new UncheckedIOException(error);
		}
	}

	// The game's language, for Component.translatable: each mod's assets/<mod id>/lang/en_us.json.
	public static synchronized Map<String, String> language() {
		if (language == null) {
			language = new HashMap<>();
			for (JsonObject mod : mods()) {
				URL file = ClassLoader.getSystemResource("assets/" + mod.get("id").getAsString() + "/lang/en_us.json");
				if (file != null) {
					json(file).entrySet().forEach(entry -> language.put(entry.getKey(), entry.getValue().getAsString()));
				}
			}
		}
		return language;
	}

	private static JsonObject json(URL url) {
		try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
			return JsonParser.parseReader(reader).getAsJsonObject();
		} catch (IOException error) {
			throw new UncheckedIOException(error);
		}
	}

	// The entrypoints of one kind that the mods name, each created once.
	public static List<Object> entrypoints(String kind) {
		List<Object> out = new ArrayList<>();
		for (JsonObject mod : mods()) {
			// A mod without this kind, or one naming an entrypoint as an object, fails here;
			// Fabric Loader skips the first and accepts the second.
			for (JsonElement type : mod.getAsJsonObject("entrypoints").getAsJsonArray(kind)) {
				try {
					out.add(Class.forName(type.getAsString()).getDeclaredConstructor().newInstance());
				} catch (ReflectiveOperationException error) {
					throw new IllegalStateException(error);
				}
			}
		}
		return out;
	}

	public static void premain(String args, Instrumentation instrumentation) throws ReflectiveOperationException {
		// CompletableFuture uses the common pool, which the client waits for, only with 2 threads or more.
		System.getProperties().putIfAbsent("java.util.concurrent.ForkJoinPool.common.parallelism", "2");
		MixinBootstrap.init();
		for (JsonObject mod : mods()) {
			mod.getAsJsonArray("mixins").forEach(config -> Mixins.addConfiguration(config.getAsString()));
		}
		MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
		Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
		gotoPhase.setAccessible(true);
		gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
		IMixinTransformer transformer = ((StubMixinService) MixinService.getService()).transformer();
		instrumentation.addTransformer(new ClassFileTransformer() {
			public byte[] transform(ClassLoader loader, String name, Class<?> redefined, ProtectionDomain domain, byte[] bytes) {
				if (loader == null || name == null || redefined != null) {
					return null;
				}
				try {
					byte[] result = transformer.transformClassBytes(name.replace('/', '.'), name.replace('/', '.'), bytes);
					return result == bytes ? null : result;
				} catch (Throwable error) {
					// The JVM drops what a transformer throws: a failed mixin ends the run.
					error.printStackTrace();
					Runtime.getRuntime().halt(1);
					return null;
				}
			}
		});
	}
}
