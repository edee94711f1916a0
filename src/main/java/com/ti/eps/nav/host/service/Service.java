package com.ti.eps.nav.host.service;

/**
 * A service of the host that can be started and stopped.
 */
public interface Service {

	/**
	 * @return the name of the service
	 */
	String getName();

	/**
	 * Starts the service.
	 */
	void start();

	/**
	 * Stops the service.
	 */
	void stop();
}
