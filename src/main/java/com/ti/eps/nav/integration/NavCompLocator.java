package com.ti.eps.nav.integration;

import com.ti.eps.nav.host.model.HostModelManager;
import com.ti.eps.nav.host.service.ServiceManager;
import com.ti.eps.nav.host.service.SupportedFilesService;
import com.ti.et.education.commproxy.CommProxy;

/**
 * Finds the host's shared components.
 */
public final class NavCompLocator {

	/**
	 * Made eagerly when the class loads, so getInstance always returns this one locator.
	 */
	private static final NavCompLocator s_instance = new NavCompLocator();

	/**
	 * Each component is made once with the locator, so every caller shares the same proxy,
	 * managers and files service.
	 */
	private final CommProxy commProxy = new CommProxy();
	private final ServiceManager serviceManager = new ServiceManager();
	private final HostModelManager hostModelManager = new HostModelManager();
	private final SupportedFilesService supportedFilesService = new SupportedFilesService();

	private NavCompLocator() {
	}

	/**
	 * @return the one locator
	 */
	public static NavCompLocator getInstance() {
		return s_instance;
	}

	/**
	 * @return the link to the devices
	 */
	public CommProxy getCommProxy() {
		return commProxy;
	}

	/**
	 * @return the manager of the host's services
	 */
	public ServiceManager getServiceManager() {
		return serviceManager;
	}

	/**
	 * @return the manager of the host's models
	 */
	public HostModelManager getHostModelManager() {
		return hostModelManager;
	}

	/**
	 * @return the service that knows the names of the files devices send
	 */
	public SupportedFilesService getSuportedFilesService() {
		return supportedFilesService;
	}
}
