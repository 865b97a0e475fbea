// Stand-in for Fabric Loader's Mixin: a java agent that merges the mods' mixins into their targets.
package net.fabricmc.loader.impl;

import static org.objectweb.asm.Opcodes.*;

import com.google.gson.*;
import java.io.*;
import java.lang.instrument.*;
import java.net.URL;
import java.security.ProtectionDomain;
import java.util.*;
import org.objectweb.asm.*;
import org.objectweb.asm.commons.*;
import org.objectweb.asm.tree.*;

public class MixinAgent implements ClassFileTransformer {
	static final String CALLBACK = "org/spongepowered/asm/mixin/injection/callback/CallbackInfo";
	static final Map<String, List<ClassNode>> MIXINS = new HashMap<>();

	public static List<JsonObject> mods() throws IOException {
		List<JsonObject> mods = new ArrayList<>();
		for (URL url : Collections.list(ClassLoader.getSystemResources("fabric.mod.json")))
			mods.add(json(url.openStream()));
		return mods;
	}

	public static JsonObject json(InputStream in) throws IOException {
		try (in) { return JsonParser.parseString(new String(in.readAllBytes())).getAsJsonObject(); }
	}

	public static void premain(String args, Instrumentation instrumentation) throws IOException {
		for (JsonObject mod : mods())
			for (JsonElement name : mod.getAsJsonArray("mixins")) {
				JsonObject config = json(ClassLoader.getSystemResourceAsStream(name.getAsString()));
				for (JsonElement mixin : config.getAsJsonArray("client")) {
					ClassNode node = new ClassNode();
					new ClassReader(ClassLoader.getSystemResourceAsStream((config.get("package").getAsString() + "." + mixin.getAsString()).replace('.', '/') + ".class")).accept(node, 0);
					MIXINS.computeIfAbsent(((Type) annotation(node.invisibleAnnotations, "Mixin").get("value")).getInternalName(), k -> new ArrayList<>()).add(node);
				}
			}
		instrumentation.addTransformer(new MixinAgent());
	}

	public byte[] transform(ClassLoader loader, String name, Class<?> redefined, ProtectionDomain domain, byte[] bytes) {
		if (!MIXINS.containsKey(name))
			return null;
		try {
			ClassNode target = new ClassNode();
			new ClassReader(bytes).accept(target, 0);
			for (ClassNode mixin : MIXINS.get(name))
				apply(target, mixin);
			ClassWriter writer = new ClassWriter(ClassWriter.COMPUTE_MAXS);
			target.accept(writer);
			return writer.toByteArray();
		} catch (Throwable e) {
			e.printStackTrace(); // the JVM drops a transformer's exception silently
			return null;
		}
	}

	static void apply(ClassNode target, ClassNode raw) {
		if ((raw.access & ACC_INTERFACE) != 0) {
			target.interfaces.add(raw.name);
			// Every interface method becomes a setter of the named field, which loses final; Mixin
			// also generates getters for getter-shaped accessors.
			for (MethodNode m : raw.methods) { // @Accessor("f") @Mutable: a setter of f
				String field = (String) annotation(m.invisibleAnnotations, "Accessor").get("value");
				FieldNode f = target.fields.stream().filter(x -> x.name.equals(field)).findFirst().get();
				f.access &= ~ACC_FINAL;
				MethodNode setter = new MethodNode(ACC_PUBLIC, m.name, m.desc, null, null);
				setter.visitVarInsn(ALOAD, 0);
				setter.visitVarInsn(ALOAD, 1);
				setter.visitFieldInsn(PUTFIELD, target.name, field, f.desc);
				setter.visitInsn(RETURN);
				target.methods.add(setter);
			}
			return;
		}
		ClassNode mixin = new ClassNode();
		raw.accept(new ClassRemapper(mixin, new SimpleRemapper(raw.name, target.name)));
		target.interfaces.addAll(mixin.interfaces);
		target.fields.addAll(mixin.fields);
		for (MethodNode m : mixin.methods) {
			// Mixin instead splices initialisers in right after the super() call, not before each
			// return.
			if (m.name.equals("<init>")) { // field initialisers: a method called at the end of each constructor
				m.name = "mixin$init";
				AbstractInsnNode i = m.instructions.getFirst();
				while (i.getOpcode() != INVOKESPECIAL)
					i = i.getNext();
				m.instructions.set(i, new InsnNode(POP)); // super()
				for (MethodNode t : target.methods)
					for (AbstractInsnNode r : t.name.equals("<init>") ? t.instructions.toArray() : new AbstractInsnNode[0])
						if (r.getOpcode() == RETURN) {
							t.instructions.insertBefore(r, new VarInsnNode(ALOAD, 0));
							t.instructions.insertBefore(r, new MethodInsnNode(INVOKESPECIAL, target.name, m.name, "()V"));
						}
			}
			target.methods.add(m); // <clinit> too: the targets have none
		}
		for (MethodNode m : mixin.methods)
			for (String kind : List.of("Inject", "Redirect", "ModifyVariable"))
				if (annotation(m.invisibleAnnotations, kind) != null)
					inject(target, m, annotation(m.invisibleAnnotations, kind));
	}

	static void inject(ClassNode target, MethodNode handler, Map<String, Object> a) {
		Map<String, Object> at = values((AnnotationNode) a.get("at"));
		String point = (String) at.get("value");
		Type[] params = Type.getArgumentTypes(handler.desc);
		int done = 0;
		for (MethodNode m : target.methods)
			if (m.name.equals(a.get("method"))) {
				int local = -1; // the first double local
				for (AbstractInsnNode i : m.instructions.toArray()) {
					MethodNode code = new MethodNode();
					if (point.equals("HEAD") && i == m.instructions.getFirst() || point.equals("RETURN") && i.getOpcode() == RETURN) {
						callback(code, target, m, handler, Boolean.TRUE.equals(a.get("cancellable")));
						m.instructions.insertBefore(i, code.instructions);
					} else if (point.equals("INVOKE") && i instanceof MethodInsnNode c && at.get("target").equals("L" + c.owner + ";" + c.name + c.desc)) {
						int[] slot = new int[params.length];
						for (int k = params.length; k-- > 0; m.maxLocals += params[k].getSize())
							code.visitVarInsn(params[k].getOpcode(ISTORE), slot[k] = m.maxLocals);
						code.visitVarInsn(ALOAD, 0);
						for (int k = 0; k < params.length; k++)
							code.visitVarInsn(params[k].getOpcode(ILOAD), slot[k]);
						call(code, target, handler);
						m.instructions.insertBefore(i, code.instructions);
						m.instructions.remove(i);
					} else if (point.equals("STORE") && i.getOpcode() == DSTORE && (local < 0 || local == ((VarInsnNode) i).var)) {
						local = ((VarInsnNode) i).var;
						code.visitVarInsn(ALOAD, 0);
						code.visitVarInsn(DLOAD, local);
						call(code, target, handler);
						code.visitVarInsn(DSTORE, local);
						m.instructions.insert(i, code.instructions);
					} else
						continue;
					done++;
				}
			}
		// Fails only for require 1 with no match; Mixin fails whenever matches fall below require.
		if (done == 0 && Integer.valueOf(1).equals(a.get("require")))
			throw new IllegalStateException(handler.name + ": no " + point + " in " + target.name + "." + a.get("method"));
	}

	// The handler gets the method's arguments when it takes them, and a CallbackInfo.
	static void callback(MethodNode code, ClassNode target, MethodNode m, MethodNode handler, boolean cancellable) {
		int info = m.maxLocals++, slot = 1;
		code.visitTypeInsn(NEW, CALLBACK);
		code.visitInsn(DUP);
		code.visitMethodInsn(INVOKESPECIAL, CALLBACK, "<init>", "()V", false);
		code.visitVarInsn(ASTORE, info);
		code.visitVarInsn(ALOAD, 0);
		for (Type p : Type.getArgumentTypes(handler.desc).length > 1 ? Type.getArgumentTypes(m.desc) : new Type[0]) {
			code.visitVarInsn(p.getOpcode(ILOAD), slot);
			slot += p.getSize();
		}
		code.visitVarInsn(ALOAD, info);
		call(code, target, handler);
		if (cancellable) {
			Label go = new Label();
			code.visitVarInsn(ALOAD, info);
			code.visitMethodInsn(INVOKEVIRTUAL, CALLBACK, "isCancelled", "()Z", false);
			code.visitJumpInsn(IFEQ, go);
			code.visitInsn(RETURN);
			code.visitLabel(go);
			code.visitFrame(F_SAME, 0, null, 0, null);
		}
	}

	static void call(MethodNode code, ClassNode target, MethodNode handler) {
		code.visitMethodInsn(INVOKESPECIAL, target.name, handler.name, handler.desc, false);
	}

	static Map<String, Object> annotation(List<AnnotationNode> annotations, String kind) {
		for (AnnotationNode a : annotations == null ? List.<AnnotationNode>of() : annotations)
			if (a.desc.endsWith("/" + kind + ";"))
				return values(a);
		return null;
	}

	static Map<String, Object> values(AnnotationNode a) {
		Map<String, Object> values = new HashMap<>();
		for (int i = 0; i < a.values.size(); i += 2)
			values.put((String) a.values.get(i), a.values.get(i + 1) instanceof List<?> l && l.size() == 1 ? l.get(0) : a.values.get(i + 1));
		return values;
	}
}
