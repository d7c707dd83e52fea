// Stand-in for the Facebook SDK 3.x GraphObject (no sign-in service is rebuilt here): an object of
// the graph is a map of properties, seen through an interface whose getters read them
// (getFirstName reads "first_name").
package com.facebook.model;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Map;

public interface GraphObject {
	<T extends GraphObject> T cast(Class<T> tipo);

	final class Factory {
		@SuppressWarnings("unchecked")
		public static <T extends GraphObject> T create(final Map<String, Object> propriedades, Class<T> tipo) {
			return (T) Proxy.newProxyInstance(tipo.getClassLoader(), new Class<?>[] {tipo}, new InvocationHandler() {
				public Object invoke(Object proxy, Method metodo, Object[] args) {
					String nome = metodo.getName();
					if (nome.equals("cast")) return create(propriedades, (Class<GraphObject>) args[0]);
					if (nome.startsWith("get") && args == null)
						return propriedades.get(nome.substring(3).replaceAll("([a-z])([A-Z])", "$1_$2").toLowerCase());
					if (nome.equals("equals")) return proxy == args[0];
					if (nome.equals("hashCode")) return System.identityHashCode(proxy);
					if (nome.equals("toString")) return propriedades.toString();
					// Setters and other calls throw here, which the SDK's graph objects support.
					throw new UnsupportedOperationException(nome);
				}
			});
		}
	}
}
