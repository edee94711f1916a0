/*
 * Handles one device's login or session-validation request as a runnable task. It asks the login
 * manager for a user session, passes any session it gets to the manager's finishing step, then
 * finds the registered message service and sends the device a reply carrying the status and the
 * session handle. A failed send is logged and not rethrown.
 */
package com.ti.eps.nav.host.classlink;

import com.ti.eps.nav.host.navnet.NavnetAddress;
import com.ti.eps.nav.host.navnet.NavnetWorker;
import com.ti.eps.nav.host.service.MessageFactory;
import com.ti.eps.nav.host.service.MessageService;
import com.ti.eps.nav.host.session.LoginManager;
import com.ti.eps.nav.host.session.UserSession;
import com.ti.eps.nav.integration.NavCompLocator;
import com.ti.et.education.commproxy.events.NodeRequestEvent;

import java.net.SocketException;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Serves a device's login or validate request, and answers the device.
 */
public class NavnetLoginWorker implements NavnetWorker {

	private static final Logger LOG = Logger.getLogger(NavnetLoginWorker.class.getName());

	private final LoginManager loginManager;
	private final NodeRequestEvent event;

	/**
	 * @param loginManager logs users in
	 * @param event a {@link LoginRequestEvent} or a {@link ValidateSessionRequestEvent}
	 */
	public NavnetLoginWorker(LoginManager loginManager, NodeRequestEvent event) {
		this.loginManager = loginManager;
		this.event = event;
	}

	/**
	 * Logs in or validates, adds the session to the class session on success, and sends the reply.
	 */
	@Override
	public void run() {
		UserSession session;
		int status;
		NavnetAddress address;
		// Any event that is not a login request is cast to a validate request, so another event
		// type fails there with ClassCastException.
		if (event instanceof LoginRequestEvent login) {
			address = login.getAddress();
			LoginManager.LoginResult result = loginManager.login(login.getUserName(), login.getPassword(), address, login.getNodeID());
			session = result.session;
			status = result.status;
		} else {
			ValidateSessionRequestEvent validate = (ValidateSessionRequestEvent) event;
			address = validate.getAddress();
			session = loginManager.validateSession(validate.getUserName(), validate.getHandle(), address, validate.getNodeID());
			// Validation returns only a session, so the status is derived from it: OK when a
			// session is found, ERR when it is null.
			status = session != null ? LoginManager.LOGIN_STAT_OK : LoginManager.LOGIN_STAT_ERR;
		}
		// A failed login or validation leaves the session null, so nothing is added and only the
		// reply is sent.
		if (session != null) {
			loginManager.finishAdding(session);
		}
		// The message service must be registered before a worker runs, since findService returns
		// null for an unregistered class.
		MessageService messageService = (MessageService) NavCompLocator.getInstance().getServiceManager().findService(MessageService.class);
		try {
			// Without a session the handle sent is 0, so a failed request gets "REPLY", its status
			// and "0".
			messageService.sendMessage(MessageFactory.createLoginReply(status, session != null ? session.getHandle() : 0), address);
		} catch (SocketException e) {
			// The device then gets no reply, and the worker still ends normally.
			LOG.log(Level.SEVERE, "Error sending the reply to device: " + address, e);
		}
	}
}
