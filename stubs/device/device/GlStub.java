package device;

import com.badlogic.gdx.graphics.GL20;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;

import javax.microedition.khronos.opengles.GL10;

/**
 * Stand-in for the phone's OpenGL ES, which cannot run under Robolectric: one proxy that answers
 * libGDX's GL20 and Android's GL10 and draws nothing. Objects get fresh ids, shaders compile and
 * link, every other call answers 0, false or null.
 */
final class GlStub implements InvocationHandler {

	private int nextId = 1;

	static Object create() {
		return Proxy.newProxyInstance(GlStub.class.getClassLoader(), new Class<?>[] { GL20.class, GL10.class }, new GlStub());
	}

	@Override
	public Object invoke(Object proxy, Method method, Object[] args) {
		String name = method.getName();
		Class<?> type = method.getReturnType();
		if (name.equals("glGetString"))
			return "OpenGL ES 2.0 stand-in";
		if (name.endsWith("InfoLog"))
			return "";
		if (name.startsWith("glCreate") || name.startsWith("glGen")) {
			if (type == int.class)
				return nextId++;
			for (Object arg : args) {
				if (arg instanceof IntBuffer) {
					IntBuffer ids = (IntBuffer) arg;
					for (int i = ids.position(); i < ids.position() + (Integer) args[0]; i++)
						ids.put(i, nextId++);
				} else if (arg instanceof int[]) {
					int[] ids = (int[]) arg;
					for (int i = 0; i < (Integer) args[0]; i++)
						ids[(Integer) args[2] + i] = nextId++;
				}
			}
			return null;
		}
		if (name.startsWith("glGet") && args != null) {
			Object pname = args.length > 1 ? args[1] : null;
			// Every shader compiles and every program links here, since compile and link status
			// read 1 whatever the source, while real OpenGL ES reports 0 on failure; every other
			// glGet query yields 0.
			int value = Integer.valueOf(GL20.GL_COMPILE_STATUS).equals(pname) || Integer.valueOf(GL20.GL_LINK_STATUS).equals(pname) ? 1 : 0;
			for (Object arg : args) {
				if (arg instanceof IntBuffer)
					((IntBuffer) arg).put(((IntBuffer) arg).position(), value);
				else if (arg instanceof FloatBuffer)
					((FloatBuffer) arg).put(((FloatBuffer) arg).position(), 0);
			}
		}
		if (type == boolean.class)
			return false;
		if (type == int.class)
			return 0;
		if (type == float.class)
			return 0f;
		if (type == long.class)
			return 0L;
		return null;
	}
}
