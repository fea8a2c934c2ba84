package com.dradenor.annotation;

/**
 * The generated finders together: the class name of the action registered under a JS name.
 */
public class WebActionContainer {
    private static final IActionFinder[] finders = new IActionFinder[]{
            new ZYBActionFinder_IMPL(), new ZYBActionFinder_IMPLHXLive(), new ZYBActionFinder_IMPLLiveCommon()};

    public interface IActionFinder {
        String findAction(String actionName);
    }

    /**
     * The first finder that knows the name wins; null when none does.
     */
    public static String findAction(String actionName) {
        for (IActionFinder finder : finders) {
            String className = finder.findAction(actionName);
            if (className != null) {
                return className;
            }
        }
        return null;
    }
}
