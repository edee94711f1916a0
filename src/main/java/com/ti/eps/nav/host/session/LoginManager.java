package com.ti.eps.nav.host.session;

import com.ti.eps.nav.host.model.roster.ClassPeriod;
import com.ti.eps.nav.host.model.roster.Roster;
import com.ti.eps.nav.host.model.roster.Student;
import com.ti.eps.nav.host.model.roster.Teacher;
import com.ti.eps.nav.host.model.roster.UserInfo;
import com.ti.eps.nav.host.navnet.NavnetAddress;
import com.ti.eps.nav.host.service.MessageFactory;
import com.ti.eps.nav.host.service.MessageService;
import com.ti.eps.nav.integration.NavCompLocator;
import com.ti.et.education.commproxy.INodeID;

import java.net.SocketException;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * The LoginManager work with the ClassSession and the cache to validate and create new UserSessions
 * 
 * It handle login validation attempts.
 */
public class LoginManager {

	// Status codes
	public static final int LOGIN_STAT_OK = 1;
	/**
	 * Generic failure code. login() and validate() return it for bad credentials, and also when
	 * the user name or password is null.
	 */
	public static final int LOGIN_STAT_ERR = 0xff;
	public static final int LOGIN_STAT_ERR_NO_CLASS_SESSION = 3;
	public static final int LOGIN_STAT_ERR_FOUND_SESSION_USERNAME = 4;
	public static final int LOGIN_STAT_ERR_FOUND_SESSION_ADDRESS = 5;
	public static final int LOGIN_STAT_ERR_FOUND_SESSION_DEVICEID = 6;
	public static final int LOGIN_STAT_ERR_USER_NOT_FOUND = 7;
	public static final int LOGIN_STAT_ERR_WRONG_DEVICE_CODE = 8;
	
	private static final Logger LOG = Logger.getLogger(LoginManager.class.getName());
	
	/**
	 * Mark the login result status
	 */
	public static class LoginResult {
		/** Status code. */
		public final int status;
		/** User session login if the login was successful. */
		public final UserSession session;
		/**
		 * A status of LOGIN_STAT_OK comes with a session; every other status carries a null
		 * session.
		 */
		public LoginResult(int status, UserSession session) {
			this.status = status;
			this.session = session;
		}
		public LoginResult(int status) {
			this.status = status;
			this.session = null;
		}
	}

	private final Roster roster;
	private final SessionCache sessionCache;
	
	/**
	 * Constructor.
	 * @param roster Current class roster.
	 */
	public LoginManager(Roster roster) {
		this.roster = roster;
		// The cache lives only as long as this manager. It holds sessions moved out of the class
		// session, so they can still be found by handle.
		this.sessionCache = new SessionCache();
	}
	
	/**
	 * Attempt to login the student or the teacher with the given messageAddress and nodeID.
	 * Validates the username and password, and create a UserSession for the login attempt.
	 * 
	 * @param userName the username
	 * @param password the password
	 * @param messageAddress ip address of the device
	 * @param nodeID node id of the device
	 * @return the login result, holding the new session if the login was successful
	 */
	public LoginResult login(final String userName, final String password, final NavnetAddress messageAddress, INodeID nodeID) {
		ClassSession session = ClassSession.getCurrent();
		
		// Print configuration to the logger
		if (null != userName && null != password) {
		    // Only the password length goes to the log, through SessionUtils.astring, never the
		    // password itself.
		    LOG.finer("Login attempt: username = " + userName + ", password = " +
		            SessionUtils.astring(password.length()) + ", address = " + messageAddress.toString() + ", deviceID = " + nodeID);
		} else {
            // messageAddress is dereferenced even on this path, so callers must pass a non-null
            // address.
            LOG.finer("Login attempt: *null user or password*, address = " + messageAddress.toString() + ", deviceID = " + nodeID);
		}
		
		// Check if there is an ClassSession active
		if (session == null) {
			LOG.finest("Error - no active class session");
			return new LoginResult(LOGIN_STAT_ERR_NO_CLASS_SESSION);
		}
		
		// The password is hashed once, and the same fingerprint is checked against both the
		// student and the teacher accounts.
		if (userName != null && password != null) {
			// Compute hash 
			String pwdHash = UserInfo.computeFingerprint(password);
			// Attempt to login the student with the username and password hash
			LoginResult result = loginStudent(session, userName, pwdHash, password, messageAddress, nodeID);
			// The teacher login is tried only after the student login fails. If both fail, the
			// student's failure status is returned, for example LOGIN_STAT_ERR_USER_NOT_FOUND.
			if (result.status != LOGIN_STAT_OK) {
				// Let's try to login the Teacher
				LoginResult tResult = loginTeacher(session, userName, pwdHash, messageAddress, nodeID);
				if (tResult.status == LOGIN_STAT_OK) {
					result = tResult;
				}
			}
			return result;
		}
		return new LoginResult(LOGIN_STAT_ERR);
	}
	
	/**
	 * Adds the given user session to the current class session, if there is one.
	 * @param session the user session to add
	 */
	public void finishAdding(UserSession session) {
		ClassSession current = ClassSession.getCurrent();
		if (null != current) {
			// Adding the session here is what triggers listeners such as
			// ClassSessionLogger.addUserSession.
			current.addUserSession(session);
		}
	}
	
	/**
	 * Validate a UserSession.
	 * Takes a user-supplied userName and conversationHandle and matches it to a user
	 * session in the active list.  This is checked agains the conversationHandle 
	 * of the user session itself, and also the nodeID passed in.
	 * 
	 * if valid, return and start a new conversation
	 * 
	 * @param userName
	 * @param conversationHandle handle of the previously created session
	 * @param messageAddress
	 * @param nodeID
	 * @return a valid UserSession, or null if the session could not be validated.
	 */
	public UserSession validateSession(String userName, int conversationHandle, NavnetAddress messageAddress, INodeID nodeID) {
		// As in login(), no session is valid without an active class session.
		ClassSession period = ClassSession.getCurrent();
		if (period == null) {
			return null;
		}
		// Look for the UserSession first in the ClassSession
		UserSession session = period.findUserSessionByHandle(conversationHandle);
		// The class session is searched before the cache, so an active session is used in
		// preference to a cached one.
		if (session == null) {
			session = sessionCache.findSession(conversationHandle);
			if (session != null) {
				LOG.finest("Matching user session found in session cache for user = " + userName + ", handle = " 
						+ conversationHandle + ", address = " + messageAddress + ", deviceID = " + nodeID);
			}
		} else {
			LOG.finest("Matching user session found in class session for user = " + userName + ", handle = " 
					+ conversationHandle + ", address = " + messageAddress + ", deviceID = " + nodeID);
		}

		if (session == null) {
			return null;
		}
		
		// Check the username and nodeID
		if (userName.equalsIgnoreCase(session.getUserName()) &&  nodeID.equals(session.getNodeID())) {
			// Remove stale hosts.
			try {
				UserSession oldSession;
				
				// Clears every session that shares the handle, user name or device, in both the
				// class session and the cache, before the replacement is built.
				if ((oldSession = period.findUserSessionByHandle(conversationHandle)) != null) {
					period.removeUserSession(oldSession.getHandle());
				}
				if ((oldSession = period.findUserSessionByUserName(userName)) != null) {
                    period.removeUserSession(oldSession.getHandle());
				}
				if ((oldSession = period.findUserSessionByDeviceID(nodeID)) != null) {
					period.removeUserSession(oldSession.getHandle());
				}
				if ((oldSession = sessionCache.findSession(conversationHandle)) != null) {
					sessionCache.removeSession(oldSession.getHandle());
				}
				if ((oldSession = sessionCache.findSession(userName)) != null) {
                    sessionCache.removeSession(oldSession.getHandle());
				}
				if ((oldSession = sessionCache.findSession(nodeID)) != null) {
					sessionCache.removeSession(oldSession.getHandle());
				}
			} catch (IllegalArgumentException iae) {
				LOG.log(Level.SEVERE, "Error removing an old session.");
			}
			
			// is there already a session type for our IP address?
			UserSession oldSession;
			// The session at this address is not dropped but moved to the cache, so it can still
			// be revalidated by its handle later.
			if ((oldSession = period.findUserSessionByAddress(messageAddress)) != null) {
				try {
					period.removeUserSession(oldSession.getHandle());
				} catch (IllegalArgumentException iae) {
					LOG.log(Level.SEVERE, "Error removing an old session.");
				}
				sessionCache.addSession(oldSession);
			}	
			
			// create a new session of the same type that the one found
			if (session instanceof TeacherSession) {
				// The replacement keeps the old handle and type but takes the new address and
				// device ID.
				oldSession = new TeacherSession(conversationHandle, session.getUserName(), 
						messageAddress, nodeID);
			} else if (session instanceof StudentSession) {
                oldSession = new StudentSession(conversationHandle, session.getUserName(), 
                        messageAddress, nodeID);
			}
			// keep the same userID
			// NOTE: Maybe we need to revisit this and generate a new one, not sure
			//       security wise this is a strong point
			oldSession.setUserId(session.getUserId());
			session = oldSession;
		} else {
			LOG.finest("User name or device ID does not match for session found with handle = " + conversationHandle);
			session = null;
		}
		return session;
	}

	/**
	 * Private method to validate the login information.
	 * It check the teacher username and password.
	 * @param period class session
	 * @param userName username
	 * @param fingerprint password hash fingerprint
	 * @param messageAddress Address of the host
	 * @param nodeID Device address of the host
	 * @return the loginResult.
	 */
	private LoginResult loginTeacher(ClassSession period, String userName, String fingerprint, NavnetAddress messageAddress, INodeID nodeID) {
		Teacher teacher = roster.getTeacher();
		// Each failure path clears the active session of the requesting device, so a failed login
		// does not leave that device logged in.
		if (teacher == null || teacher.getUserInfo() == null) {
			LOG.finest("Could not find teacher account information.");
			removeOldSessions(nodeID);
			return new LoginResult(LOGIN_STAT_ERR);
		}
		
		// User names are compared ignoring case, the same as in the student lookup.
		if (!userName.equalsIgnoreCase(teacher.getUserInfo().getUserName())) {
			LOG.finest("Username does not match teacher account.");
			removeOldSessions(nodeID);
			return new LoginResult(LOGIN_STAT_ERR);
		}
		
		// Check if the hash fingerprint match the teacher hash fingerprint in roster
		if (!fingerprint.equals(teacher.getUserInfo().getPasswordCipherText())) {
			LOG.finest("Invalid teacher password for username = " + userName);
			removeOldSessions(nodeID);
			return new LoginResult(LOGIN_STAT_ERR);
		}
		
		// Remove old session with the same username or address or deviceID
		removeOldSessions(userName, messageAddress, nodeID);
		
		// Create a new sesion with a new conversation handle
		int conversationHandle = period.generateNewHandle();
		UserSession session = new TeacherSession(conversationHandle, teacher.getUserInfo().getUserName(), messageAddress, nodeID);
		session.setUserId(teacher.getUserID());
		LOG.finer("User: " + userName + " logged in as teacher.");
		return new LoginResult(LOGIN_STAT_OK, session);
	}

	/**
	 * Private method to validate the login information.
	 * It check the student username and password.
	 * 
	 * This method also allow register a student with a permissive password.
	 * 
	 * @param period ClassSession
	 * @param userName username
	 * @param fingerprint password hash fingerprint
	 * @param password password clear text
	 * @param messageAddress Address of the host
	 * @param nodeID Device address of the host
	 * @return the loginResult.
	 */
	private LoginResult loginStudent(ClassSession period, String userName, String fingerprint, String password, NavnetAddress messageAddress, INodeID nodeID) {
		
		// Find the student in the roster with the username
		Student student = findStudentInPeriodByUsername(period.getPeriod(), userName);
		if (student == null) {
			LOG.finest("No student account with username = " + userName);
			removeOldSessions(nodeID);
			return new LoginResult(LOGIN_STAT_ERR_USER_NOT_FOUND);
		}
		LOG.finest("Attempting to login student.");
		
		// A student without a password takes the first well-formed password given
		if (student.getUserInfo().getPasswordCipherText() == null || student.getUserInfo().getPasswordCipherText().equals("")) {
			LOG.finest("Student account: " + userName + " is set to permissive password.");
			if (UserInfo.isValidPassword(password)) {
				student.getUserInfo().setPasswordCipherText(fingerprint);
			} else {
				LOG.finest("User: "
						+ userName
						+ " entered ill-formed password when permissive: "
						+ SessionUtils.astring(password.length()));
				removeOldSessions(nodeID);
				return new LoginResult(LOGIN_STAT_ERR);
			}
		}
		
		// Check if the hash fingerprint match the student hash fingerprint in roster
		if (!fingerprint.equals(student.getUserInfo().getPasswordCipherText())) {
			// Only the length of the user name is logged here.
			LOG.finest("Invalid student password for username = " + SessionUtils.astring(userName.length()));
			removeOldSessions(nodeID);
			return new LoginResult(LOGIN_STAT_ERR);
		}
		
		// Remove old session with the same username or address or deviceID
		removeOldSessions(userName, messageAddress, nodeID);
		
		// Create a new sesion with a new conversation handle
		UserSession session = new StudentSession(period.generateNewHandle(), student.getUserInfo().getUserName(), 
				messageAddress, nodeID);
		session.setUserId(student.getUserID());
		LOG.finer("User: " + userName + " logged in as student.");
		return new LoginResult(LOGIN_STAT_OK, session);
	}
	
    // Removes the active sessions with the same username or device ID,
    // and moves the active session with the same address to the cache.
    private void removeOldSessions(String userName, NavnetAddress messageAddress, INodeID nodeID) {
		
		ClassSession currentPeriod = ClassSession.getCurrent();
		
        UserSession oldSession = null;
        if ((oldSession = currentPeriod.findUserSessionByUserName(userName)) != null) {
                    
            LOG.finest("Removing active session for username = " + userName);
           
            // Send a quit to the old workstation,
            // unless the machine ID is the same
            // or the session belongs to the address that's logging in.
            if (!nodeID.equals(oldSession.getNodeID())
                && !messageAddress.equals(oldSession.getAddress())) {
                NavCompLocator locator = NavCompLocator.getInstance();
                if (null != locator) {
                    MessageService msgService = 
                        (MessageService) locator.getServiceManager().findService(MessageService.class);
                    // If the locator or the message service is absent, the session is still
                    // removed, just without sending a quit.
                    if (null != msgService) {
                        try {
                            LOG.finest("Sending quit message for stale session, device ID = " + oldSession.getNodeID() + ", address = " + oldSession.getAddress());
                            msgService.sendMessage(MessageFactory.createEndMessage(),
                                oldSession.getAddress());
                        } catch (SocketException se) {
                            LOG.log(Level.SEVERE,
                                "Error sending quit message to device: " + oldSession.getAddress(), se);
                        }
                    }
                }
            }
            currentPeriod.removeUserSession(oldSession.getHandle());
        }

        if ((oldSession = currentPeriod.findUserSessionByDeviceID(nodeID)) != null)
        {
            LOG.finest("Removing active session for device ID = " +nodeID);
            currentPeriod.removeUserSession(oldSession.getHandle());
        }
            	
        if ((oldSession = currentPeriod.findUserSessionByAddress(messageAddress)) != null)
        {
            LOG.finest("Caching active session for device address = " + messageAddress);
            currentPeriod.removeUserSession(oldSession.getHandle());
            sessionCache.addSession(oldSession);
        }            
	}

    /**
     * Removes the active session of the given device after a failed login.
     * @param nodeID Device ID of the workstation whose login failed
     */
    private void removeOldSessions(INodeID nodeID)
    {
        // A null device ID means there is nothing to clear.
        if (null == nodeID) {
            return;
        }

        UserSession oldSession;
        ClassSession currentPeriod = ClassSession.getCurrent();
        if ((oldSession = currentPeriod.findUserSessionByDeviceID(nodeID)) != null)
        {
            LOG.finest("Removing active session for device ID = " +nodeID);
            currentPeriod.removeUserSession(oldSession.getHandle());
        }        
    }

	/**
	 * Locally validates a username/password pair.
	 * @param userName Username to validate
	 * @param password Password to validate
	 * @return status return code (which could be user not found or invalid user/password, etc).
	 */
	public int validate(String userName, String password) {
		// Checks credentials only. It never creates, removes or caches any session.
		ClassSession period = ClassSession.getCurrent();
		// Print log information
		if (null != userName && null != password) {
			    LOG.finer("Login validation: username = " + userName + ", password = " +
			    		SessionUtils.astring(password.length()));
		}
			
			if (period == null) {
				LOG.finest("Login validation: Error - no active class session");
				return LOGIN_STAT_ERR_NO_CLASS_SESSION;
			}
			
			if (userName != null && password != null) {
				String pwdHash = UserInfo.computeFingerprint(password);
				boolean isValid = false;
				// Find the student in the roster with the username
				Student student = findStudentInPeriodByUsername(period.getPeriod(), userName);
				if (student != null) {
					// Check the password; a student without one passes, as in login(), with a well-formed one
					if (((student.getUserInfo().getPasswordCipherText() == null || 
						student.getUserInfo().getPasswordCipherText().equals("")) && UserInfo.isValidPassword(password)) || 
						pwdHash.equals(student.getUserInfo().getPasswordCipherText())) {
							isValid = true;
					}
				}
				if (!isValid) {
					// Finding the teacher
					Teacher teacher = roster.getTeacher();
					if (teacher != null && teacher.getUserInfo() != null) {
						// Both username and password must match the teacher credentials
						boolean usernameMatch = userName.equalsIgnoreCase(teacher.getUserInfo().getUserName());
						boolean passwordMatch = pwdHash.equals(teacher.getUserInfo().getPasswordCipherText());
						if (usernameMatch && passwordMatch)
						{
							isValid = true;
						}
					}					
				}
				
				if (isValid) {
					return LOGIN_STAT_OK;
				}
			}
		return LOGIN_STAT_ERR;
	}
	
	private Student findStudentInPeriodByUsername(ClassPeriod period, String userName) {
		// Searches only the students of the given period, not the whole roster, and returns the
		// first user name that matches ignoring case.
		for (Student student : period.getStudents()) {
			if (userName.equalsIgnoreCase(student.getUserInfo().getUserName())) {
				return student;
			}
		}
		return null;
	}

}
