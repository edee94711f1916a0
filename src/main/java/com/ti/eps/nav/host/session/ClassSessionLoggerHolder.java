package com.ti.eps.nav.host.session;

import com.ti.eps.nav.host.FileUtils;
import com.ti.eps.nav.host.model.database.EventUser;
import com.ti.eps.nav.host.model.queue.ClassQueueHistoryElement;
import com.ti.eps.nav.host.model.queue.ClassQueueHistoryElementEvent;
import com.ti.eps.nav.host.model.queue.ClassQueueHistoryElementListener;
import com.ti.eps.nav.host.model.queue.ClassQueueHistoryModel;
import com.ti.eps.nav.host.model.roster.ClassPeriod;
import com.ti.eps.nav.host.model.roster.Roster;
import com.ti.eps.nav.host.model.roster.Student;
import com.ti.eps.nav.integration.NavCompLocator;
import com.ti.et.logManagement.SessionLogger;

import java.io.File;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

/**
 * A simple singleton class that keeps a reference to an ClassSession listener.
 */
public class ClassSessionLoggerHolder {

    /**
     * Created once in the static block, so every class session shares the same attendance counters
     * and login set.
     */
    public static ClassSessionLogger classSessionListener;
    /**
     * Shared by all sessions; the row listener is attached on open and detached on closed, so it
     * only sees history changes while a class is open.
     */
    private static ClassRecordLogger classRecordListener;
    /**
     * Also reads and writes the timing maps of classRecordListener, so both listeners must keep
     * using the same instance.
     */
    private static CQHEListener classQueueHistoryElementListener;
    /**
     * Assigned only in open(); closed() and the other listeners use it, so they depend on open()
     * having run at least once.
     */
    private static SessionLogger logger;
    
    /**
     * Static constructor.
     *
     */
    static {
        // The element listener refers to classRecordListener's maps, so all three listeners are
        // built here before any session can open.
        classSessionListener = new ClassSessionLogger();
        classRecordListener = new ClassRecordLogger();
        classQueueHistoryElementListener = new CQHEListener();
    }

    /**
     * A simple class session listener class that logs user logins and class
     * opening and clossing.
     *
     */
    public static final class ClassSessionLogger implements ClassSession.Listener {

        /**
         * Counts distinct students, not logins; reported and reset to zero in closed().
         */
        private int numStudents;
        /**
         * Roster student IDs already counted this session, so a student who logs in again is not
         * counted twice.
         */
        private final Set<String> logins;
        
        /**
         * No-arg constructor.
         */
        public ClassSessionLogger() {
            super();

            numStudents = 0;
            logins = new HashSet<>();
        }

        /**
         * Logs the event of beginning class.
         *
         * @param period The class period that was just opened.
         */
        @Override
        public void open(ClassPeriod period) {
            // The logger is fetched here rather than at class load, and closed() reuses it to log
            // the end of class.
            logger = SessionLogger.getInstance();
            logger.logBeginClass(period.getName().getName());

            // Row changes are timed only while a class is open; closed() removes this same
            // listener instance.
            NavCompLocator.getInstance().getHostModelManager().getClassQueueHistoryModel().addTableModelListener(
                classRecordListener);
            ClassQueueHistoryElement.addClassQueueHistoryElementListener(classQueueHistoryElementListener);

        }

        @Override
        public void close() {
            // do nothing when closing
        }

        /**
         * Logs the event of ending class.
         */
        @Override
        public void closed() {
            // Fetched again rather than cached, so detaching uses whatever history model the
            // locator returns at close time.
            ClassQueueHistoryModel hmodel = 
                NavCompLocator.getInstance().getHostModelManager().getClassQueueHistoryModel();
            hmodel.removeTableModelListener(classRecordListener);
            ClassQueueHistoryElement.removeClassQueueHistoryElementListener(classQueueHistoryElementListener);

            // Logged before the reset below, so the count covers every distinct student of this
            // session.
            logger.logEndClass(numStudents, hmodel.getClassSectionName());
            // reset the number of students logged in
            numStudents = 0;
            // Clearing the set lets the same students be counted again in the next session.
            logins.clear();
        }

        /**
         * Logs a login from a user to the current class session.
         *
         * @param session The user session that was just added.
         */
        @Override
        public void addUserSession(UserSession session) {
            String userName = session.getUserName();
            // Teachers and unknown users are not Student instances, so they fall through without
            // being logged or counted.
            Object par = ClassSession.getCurrent().getPeriod().getRoster().getParticipantById(userName);

            if (par instanceof Student) {
                Student student = (Student) par;

                String id = student.getID();

                // don't count teacher logins or repeat user logins
                if (!logins.contains(id)) {
                    logger.logAttendance(student.getLastName(), student.getFirstName(), student.getSchoolStudentID());

                    numStudents++;
                    logins.add(id);
                }
            }
        }

        /**
         * Empty event - do not log user logouts.
         *
         * @param session The user session that was just removed.
         */
        @Override
        public void removeUserSession(UserSession session) {

        }
    }

    /**
     * Listens to class records, i.e., portfolios, and times class records so
     * that they may be logged.
     *
     */
    private static final class ClassRecordLogger implements TableModelListener {

        /**
         * Element ID to start time in milliseconds. An entry is added when an element starts and
         * removed once its finished update has been handled.
         */
        Map<Integer, Long> startTimes = new HashMap<>();
        /**
         * Element IDs whose start came from the element listener rather than a row insert. For
         * action 0 or 1 this selects the SM or CM type instead of SF or CF.
         */
        Set<Integer> missing =  new HashSet<>();
        /**
         * Logs finished class queue elements and records the start time of new ones.
         *
         * @param e the change event of the class queue history model
         */
        @Override
        public void tableChanged(TableModelEvent e) {

            ClassQueueHistoryModel model = (ClassQueueHistoryModel) e.getSource();
            // Scans from the first changed row to the end of the model, not just to
            // e.getLastRow(), so later rows are also re-examined on each event.
            for (int row = e.getFirstRow(); row < model.getRowCount(); row++) {
                ClassQueueHistoryElement cqhe = model.getHistoryElement(row);

                SessionLogger.ActivityType eventType = null;
                int nrecords=0;

                //   process modifications ONLY
                if (e.getType() == TableModelEvent.UPDATE) {
                    // Only state 2 elements are logged, and only if a start time was recorded;
                    // elements with no start entry are skipped.
                    if (cqhe.getState() == 2) {
                        Long startTime;
                        if ((startTime = startTimes.get(cqhe.getElementId())) != null) {
                            // Could be optimized using a map [action->type]...
                            switch (cqhe.getAction()) {
                                // Actions 0 and 1 consult the missing set, and the ID is removed
                                // from it once used. Other actions leave it unchanged.
                                case 0:
                                    if (missing.contains(cqhe.getElementId())) {
                                        eventType = SessionLogger.ActivityType.SM ;
                                        missing.remove(cqhe.getElementId());
                                    } else {
                                        eventType = SessionLogger.ActivityType.SF;
                                    }

                                    break;
                                case 1:
                                    if (missing.contains(cqhe.getElementId())) {
                                        eventType = SessionLogger.ActivityType.CM;
                                    missing.remove(cqhe.getElementId());
                                    } else {
                                        eventType = SessionLogger.ActivityType.CF;
                                    }

                                    break;
                                case 2:
                                    eventType = SessionLogger.ActivityType.DF;
                                    break;
                                case 3:
                                    eventType = SessionLogger.ActivityType.RD;
                                    break;
                                case 12:
                                    eventType = SessionLogger.ActivityType.US;
                                    break;

                                default:
                                    eventType = null;
                                    break;
                            }

                            //   if there is an event type of interest, stop the timer
                            //   and record it.
                            if (eventType != null) {
                                // The success count is passed along with every activity logged for
                                // this element.
                                nrecords=cqhe.countSuccessful();
                                // US
                                if (eventType == SessionLogger.ActivityType.US) {
                                    // US is logged once per event user. Each entry uses that
                                    // user's own update time instead of the element's start time.
                                    for (EventUser student : cqhe.getEventUsers()) {

                                        //   only record if student is in class
                                        if (Roster.getInstance().getStudentByUserId(student.getUserID()) != null) {
                                            // make sure that extra stuff is stripped from the file name.
                                            String[] splt = student.getSubmittedResourceName().split(
                                                NavCompLocator.getInstance().getSuportedFilesService().getPathSeparator());
                                            // Only the last path segment is kept, after splitting
                                            // the submitted name on the file service's path
                                            // separator.
                                            if (splt.length > 0) {
                                                String temp = splt[splt.length - 1];
                                                if (temp.startsWith(File.separator)) {
                                                    // A leading platform separator left after the split
                                                    // is stripped so only the bare file name is logged.
                                                    temp = temp.substring(File.separator.length());
                                                }
                                                logger.logActivity(eventType, temp, student.getUpdated().getTime(), nrecords);
                                            }
                                        }
                                    }
                                    // else log evaluation record
                                } else if (FileUtils.getExtension(cqhe.getDisplayName()).equals("")) { 
                                    // A display name with no extension is logged with the TNS
                                    // extension added. For example "quiz" would be logged as the
                                    // result of addTNSFileExtension("quiz").
                                    logger.logActivity(eventType, 
                                                      FileUtils.addTNSFileExtension(cqhe.getDisplayName()), 
                                                      startTime, 
                                                      nrecords);
                                } else {
                                    logger.logActivity(eventType, 
                                                      cqhe.getDisplayName(), 
                                                      startTime,
                                                      nrecords);
                                }                               
                            }

                            // Removed whether or not an activity was logged, so each start time is
                            // used at most once.
                            startTimes.remove(cqhe.getElementId()); 
                        }
                    }
                }
                // capture starting time of operation
                else if (e.getType() == TableModelEvent.INSERT) {

                    if (cqhe.getState() == 1) {
                        // An inserted row in state 1 starts the timer. A later state 2 update of
                        // the same element ends it.
                        startTimes.put(cqhe.getElementId(), System.currentTimeMillis());
                    }
                }
            }
        }
    }

    /**
     * Listens to class records, i.e., portfolios, and times class records so
     * that they may be logged.
     *
     */
    private static final class CQHEListener implements ClassQueueHistoryElementListener {

        @Override
        public void stateChanged(ClassQueueHistoryElementEvent event) {

            ClassQueueHistoryElement cqhe = event.getClassQueueHistoryElement();


            int action = cqhe.getAction();

            // Only actions 0 and 1 are timed from state changes, matching the two cases that
            // consult the missing set.
            if (action == 1
                || action == 0) {
                if (cqhe.getState() == 1) {
                    // This overwrites any start time already recorded from a row insert for the
                    // same element.
                    classRecordListener.startTimes.put(cqhe.getElementId(), System.currentTimeMillis());
                    // Marks the element so that its finished update is logged with the SM or CM
                    // type.
                    classRecordListener.missing.add(cqhe.getElementId());
                }
            }
        }

        @Override
        public void pointsChanged(ClassQueueHistoryElementEvent event) {
        
        }

        @Override
        public void portfolioNameChanged(ClassQueueHistoryElementEvent event) {
        
        }

        @Override
        public void elementAdded(ClassQueueHistoryElementEvent event) {
        
        }

        @Override
        public void participantFileAdded(ClassQueueHistoryElementEvent event) {
        
        }

        @Override
        public void participantFileRemoved(ClassQueueHistoryElementEvent event) {
        
        }
    }
}
