package com.ti.eps.nav.host.service;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Keeps the registered services of the host, one of each class.
 */
public class ServiceManager {

	private final Map<Class<?>, Service> services = new ConcurrentHashMap<>();

	/**
	 * Registers a service, in place of any other of its class.
	 */
	public void register(Service service) {
		// Keyed by exact runtime class, so findService with a superclass or interface finds
		// nothing.
		services.put(service.getClass(), service);
	}

	/**
	 * Unregisters a service, if it is the one registered for its class.
	 */
	public void unregister(Service service) {
		// Two-argument remove: a replaced service cannot unregister the one now in its place.
		services.remove(service.getClass(), service);
	}

	/**
	 * @return the registered service of the given class, or null
	 */
	public Service findService(Class<?> serviceClass) {
		return services.get(serviceClass);
	}
}
