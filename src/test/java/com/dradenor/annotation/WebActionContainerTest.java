/*
 * Asserts that WebActionContainer.findAction maps an H5 action name to the fully qualified class
 * name of its handler, across handlers in two different packages, and returns null for a name that
 * no finder knows.
 */
package com.dradenor.annotation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

/** The H5 action names of the generated finders, which the bridge registry looks up first. */
public class WebActionContainerTest {

    @Test
    public void namesComeFromEachFinderAndUnknownNamesFromNone() {
        assertEquals("com.baidu.homework.activity.web.actions.CommonShowDialogAction",
                WebActionContainer.findAction("showDialog"));
        assertEquals("com.baidu.homework.activity.web.actions.LiveHxQuestionCLoseAction",
                WebActionContainer.findAction("onQuestionClose"));
        assertEquals("com.syronix.airclass.live.h5.action.TKEvaluatingAgain",
                WebActionContainer.findAction("TKEvaluatingAgain"));
        assertNull(WebActionContainer.findAction("noSuchAction"));
        // Lookup is case-sensitive: showdialog differs from showDialog only in case and still gets
        // null.
        assertNull(WebActionContainer.findAction("showdialog"));
    }
}
