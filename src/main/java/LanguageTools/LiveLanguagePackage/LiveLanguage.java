package LanguageTools.LiveLanguagePackage;

import java.util.IdentityHashMap;

/**
 * Register of the objects whose @LiveLanguageString fields the language system owns, each with
 * the section its texts belong to. The program has one language, so the texts stay as written.
 */
public class LiveLanguage
{
    /**
     * Keyed by identity, not by equals, so two objects that compare equal are still registered
     * apart.
     */
    private static final IdentityHashMap<Object, String> s_LanguageListeners = new IdentityHashMap<>();

    /**
     * Registers the object under p_Section, or under its class name when p_Section is null. An
     * object that is already registered is kept as it is. A null object is ignored.
     */
    public static void addLanguageListener(Object p_Listener, String p_Section)
    {
        if (p_Listener == null)
        {
            return;
        }
        synchronized (s_LanguageListeners)
        {
            // putIfAbsent keeps the first section, so a later call with another section changes
            // nothing.
            s_LanguageListeners.putIfAbsent(p_Listener, (p_Section == null) ? p_Listener.getClass().getName() : p_Section);
        }
    }
}
