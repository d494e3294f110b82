// Stand-in for Fabric Loader's Mixin service: classes and resources come from the class path.
package launcher;

import java.io.*;
import java.net.URL;
import java.util.*;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.launch.platform.container.*;
import org.spongepowered.asm.mixin.transformer.*;
import org.spongepowered.asm.service.*;

public class StubMixinService extends MixinServiceAbstract implements IClassProvider, IClassBytecodeProvider {
	IMixinTransformer transformer() {
		return getInternal(IMixinTransformerFactory.class).createTransformer();
	}

	public String getName() {
		return "PYKA stand-in loader";
	}

	public boolean isValid() {
		return true;
	}

	public IClassProvider getClassProvider() {
		return this;
	}

	public IClassBytecodeProvider getBytecodeProvider() {
		return this;
	}

	public ITransformerProvider getTransformerProvider() {
		return null;
	}

	public IClassTracker getClassTracker() {
		return null;
	}

	public IMixinAuditTrail getAuditTrail() {
		return null;
	}

	public Collection<String> getPlatformAgents() {
		return List.of();
	}

	public IContainerHandle getPrimaryContainer() {
		return new ContainerHandleVirtual(getName());
	}

	public InputStream getResourceAsStream(String name) {
		return ClassLoader.getSystemResourceAsStream(name);
	}

	public URL[] getClassPath() {
		return new URL[0];
	}

	public Class<?> findClass(String name) throws ClassNotFoundException {
		return findClass(name, true);
	}

	public Class<?> findClass(String name, boolean initialize) throws ClassNotFoundException {
		// This stub loads classes from the system class loader, whereas Fabric Loader's service
		// loads them through its own Knot class loader.
		return Class.forName(name, initialize, ClassLoader.getSystemClassLoader());
	}

	public Class<?> findAgentClass(String name, boolean initialize) throws ClassNotFoundException {
		return findClass(name, initialize);
	}

	public ClassNode getClassNode(String name) throws ClassNotFoundException, IOException {
		return getClassNode(name, true, 0);
	}

	public ClassNode getClassNode(String name, boolean runTransformers) throws ClassNotFoundException, IOException {
		return getClassNode(name, runTransformers, 0);
	}

	/**
	 * This stub ignores runTransformers and always returns the class file's bytes as stored,
	 * whereas Fabric Loader's service passes the flag on to its loader.
	 */
	public ClassNode getClassNode(String name, boolean runTransformers, int readerFlags) throws ClassNotFoundException, IOException {
		try (InputStream in = getResourceAsStream(name.replace('.', '/') + ".class")) {
			if (in == null) {
				throw new ClassNotFoundException(name);
			}
			ClassNode node = new ClassNode();
			new ClassReader(in.readAllBytes()).accept(node, readerFlags);
			return node;
		}
	}

	// Mixin's global properties, kept in a map.
	public static class Properties implements IGlobalPropertyService {
		private final Map<IPropertyKey, Object> values = new HashMap<>();

		private record Key(String name) implements IPropertyKey {
		}

		public IPropertyKey resolveKey(String name) {
			return new Key(name);
		}

		public <T> T getProperty(IPropertyKey key) {
			return getProperty(key, null);
		}

		public void setProperty(IPropertyKey key, Object value) {
			values.put(key, value);
		}

		@SuppressWarnings("unchecked")
		public <T> T getProperty(IPropertyKey key, T defaultValue) {
			return (T) values.getOrDefault(key, defaultValue);
		}

		public String getPropertyString(IPropertyKey key, String defaultValue) {
			Object value = values.get(key);
			return value != null ? value.toString() : defaultValue;
		}
	}
}
