/*
 * Drives logins in two ways. serve feeds text request lines through NavCompLocator's CommProxy
 * while MessageService and NavLoginService run, and returns the replies each node got; other tests
 * call LoginManager directly. All tests share one roster (students ann and bob, teacher mrs), one
 * ClassSession for P1 and one LoginManager over that roster. open adds a proxy listener that
 * records each call into heard, then opens the session, so tests can check which users were added
 * or removed.
 */
package com.ti.eps.nav.host.session;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;

import com.ti.eps.nav.host.classlink.NavLoginService;
import com.ti.eps.nav.host.model.roster.ClassPeriod;
import com.ti.eps.nav.host.model.roster.Roster;
import com.ti.eps.nav.host.model.roster.Student;
import com.ti.eps.nav.host.model.roster.Teacher;
import com.ti.eps.nav.host.model.roster.UserInfo;
import com.ti.eps.nav.host.navnet.NavnetAddress;
import com.ti.eps.nav.host.service.MessageService;
import com.ti.eps.nav.integration.NavCompLocator;
import com.ti.et.education.commproxy.NodeID;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.lang.reflect.Proxy;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/**
 * Devices log in and revalidate through NavLoginService; the rules of LoginManager.
 */
class LoginTest {

	private static final NavnetAddress ADDRESS = new NavnetAddress(InetAddress.getLoopbackAddress(), 9);
	private static final NodeID NODE = new NodeID("n1");

	/** ann has no password yet, bob's is "bpw", the teacher mrs's is "teach". */
	private final Student ann = new Student(2, new UserInfo("ann", null), "Ann", "Lee", "S2");
	private final List<Student> students = List.of(ann, new Student(3, new UserInfo("bob", UserInfo.computeFingerprint("bpw")), "Bob", "Ray", "S3"));
	private final Roster roster = new Roster(new Teacher(1, new UserInfo("mrs", "eb0b4270edb36c1ea88cc99ee34e45b591da06b486f6b3e7fde5ba7a9c283349")), students);
	private final ClassSession session = new ClassSession(new ClassPeriod("P1", roster, students));
	private final LoginManager manager = new LoginManager(roster);
	/** What the session's listener heard: method and user name. */
	private final List<String> heard = new CopyOnWriteArrayList<>();

	private void open() {
		// A dynamic proxy implements the listener, so every method of ClassSession.Listener is
		// recorded by name without writing each one; a user name is appended only when the first
		// argument is a UserSession.
		session.addListener((ClassSession.Listener) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {ClassSession.Listener.class},
				(proxy, method, args) -> {
					heard.add(method.getName() + (args != null && args[0] instanceof UserSession user ? " " + user.getUserName() : ""));
					return null;
				}));
		session.open();
	}

	@AfterEach
	void closeSession() {
		// Closes the session only if it is still current, since some tests never open it.
		if (ClassSession.getCurrent() == session) {
			session.close();
		}
	}

	/** Serves the device lines through the services as the host runs them; returns what the nodes printed. */
	private String serve(String lines) throws Exception {
		// The session is opened first, because logins with no current class session are refused.
		open();
		MessageService messages = new MessageService();
		// The message service is registered before it starts and unregistered after it stops, so
		// no service is left behind for the next test.
		NavCompLocator.getInstance().getServiceManager().register(messages);
		messages.start();
		NavLoginService service = new NavLoginService(session, new File("."), manager);
		service.start();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try {
			// readRequests reads lines until end of input and writes each reply, prefixed by its
			// node, to out.
			NavCompLocator.getInstance().getCommProxy().readRequests(new ByteArrayInputStream(lines.getBytes(StandardCharsets.UTF_8)), new PrintStream(out, true, StandardCharsets.UTF_8));
		} finally {
			service.stop();
			messages.stop();
			NavCompLocator.getInstance().getServiceManager().unregister(messages);
		}
		return out.toString(StandardCharsets.UTF_8);
	}

	@Test
	void studentAndTeacherLogInToTheClassSession() throws Exception {
		// Replies carry status 1 and the new session's handle, 1 then 2; MRS matches mrs
		// regardless of case.
		assertEquals("n1 <- REPLY 1 1\nn2 <- REPLY 1 2\n", serve("LOGIN n1 ann first\nLOGIN n2 MRS teach\n"));
		assertEquals(List.of("open", "addUserSession ann", "addUserSession mrs"), heard);
		// ann had no password, so her first login stores the fingerprint of the password she
		// typed.
		assertEquals(UserInfo.computeFingerprint("first"), ann.getUserInfo().getPasswordCipherText());
	}

	@Test
	void wrongPasswordAndUnknownUserAreRefusedWithTheirStatus() throws Exception {
		// A wrong password gives status 255 and an unknown user 7, each with handle 0, and no user
		// session is added.
		assertEquals("n1 <- REPLY 255 0\nn2 <- REPLY 7 0\n", serve("LOGIN n1 bob wrong\nLOGIN n2 zed x\n"));
		assertEquals(List.of("open"), heard);
	}

	@Test
	void secondLoginFromAnotherNodeEndsTheFirst() throws Exception {
		// bob's second login from n2 sends END to n1, and the listener hears his first session
		// removed before the new one is added.
		assertEquals("n1 <- REPLY 1 1\nn2 <- REPLY 1 2\nn1 <- END\n", serve("LOGIN n1 bob bpw\nLOGIN n2 bob bpw\n"));
		assertEquals(List.of("open", "addUserSession bob", "removeUserSession bob", "addUserSession bob"), heard);
	}

	@Test
	void deviceRevalidatesItsSessionByHandle() throws Exception {
		// Validation succeeds only for the live session's node and handle: handle 2 on n1 and
		// handle 1 on n2 are both refused, and the session keeps handle 1.
		assertEquals("n1 <- REPLY 1 1\nn1 <- REPLY 1 1\nn1 <- REPLY 255 0\nn2 <- REPLY 255 0\n",
				serve("LOGIN n1 bob bpw\nVALIDATE n1 bob 1\nVALIDATE n1 bob 2\nVALIDATE n2 bob 1\n"));
		assertEquals(1, session.findUserSessionByUserName("bob").getHandle());
	}

	@Test
	void serviceStoppedRightAfterItsStartEnds() {
		// A hundred start and stop pairs must finish within ten seconds; the preemptive timeout
		// aborts a stop that hangs instead of blocking the run.
		assertTimeoutPreemptively(Duration.ofSeconds(10), () -> {
			for (int i = 0; i < 100; i++) {
				NavLoginService service = new NavLoginService(session, new File("."), manager);
				service.start();
				service.stop();
			}
		});
	}

	@Test
	void validateChecksNameAndPasswordAlone() {
		open();
		// validate checks the name and password only; heard staying at open shows that no session
		// is created.
		assertEquals(LoginManager.LOGIN_STAT_OK, manager.validate("bob", "bpw"));
		assertEquals(LoginManager.LOGIN_STAT_OK, manager.validate("mrs", "teach"));
		assertEquals(LoginManager.LOGIN_STAT_ERR, manager.validate("bob", "teach"));
		assertEquals(LoginManager.LOGIN_STAT_ERR, manager.validate("zed", "x"));
		assertEquals(List.of("open"), heard);
	}

	@Test
	void noClassSessionRefusesEveryLogin() {
		// Without an open class session, login and validate return the no-class-session status,
		// and validateSession returns null.
		assertEquals(LoginManager.LOGIN_STAT_ERR_NO_CLASS_SESSION, manager.login("bob", "bpw", ADDRESS, NODE).status);
		assertEquals(LoginManager.LOGIN_STAT_ERR_NO_CLASS_SESSION, manager.validate("bob", "bpw"));
		assertNull(manager.validateSession("bob", 1, ADDRESS, NODE));
	}

	@Test
	void permissivePasswordTakesOnlyTheFirstWellFormedOne() {
		open();
		// While ann has no password, one with a space or one of 17 characters is refused, nothing
		// is stored, and validate accepts any password.
		assertEquals(LoginManager.LOGIN_STAT_ERR, manager.login("ann", "has space", ADDRESS, NODE).status);
		assertEquals(LoginManager.LOGIN_STAT_ERR, manager.login("ann", "seventeen-chars-x", ADDRESS, NODE).status);
		assertNull(ann.getUserInfo().getPasswordCipherText());
		assertEquals(LoginManager.LOGIN_STAT_OK, manager.validate("ann", "anything"));
		// A 16-character password is accepted and stored; after that, first is refused and
		// validate no longer accepts anything.
		assertEquals(LoginManager.LOGIN_STAT_OK, manager.login("ann", "sixteen-chars-xx", ADDRESS, NODE).status);
		assertEquals(LoginManager.LOGIN_STAT_ERR, manager.login("ann", "first", ADDRESS, NODE).status);
		assertEquals(LoginManager.LOGIN_STAT_ERR, manager.validate("ann", "anything"));
	}

	@Test
	void teacherIsTriedAfterAFailedStudentLogin() {
		open();
		// mrs is not a student, so the teacher check that follows makes a TeacherSession.
		assertInstanceOf(TeacherSession.class, manager.login("mrs", "teach", ADDRESS, NODE).session);
		// both fail: the student's status stands
		assertEquals(LoginManager.LOGIN_STAT_ERR_USER_NOT_FOUND, manager.login("mrs", "bpw", ADDRESS, NODE).status);
	}
}
