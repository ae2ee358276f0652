package LanguageTools.LiveLanguagePackage;

import java.util.ArrayList;

/**
 * Register of the objects whose @LiveLanguageString fields the language system owns. Each
 * object is registered at most once, under a section name.
 */
public class LiveLanguage
{
    private static final Object                             s_Lock = new Object();
    private static final ArrayList<LanguageListenerEntry>   s_LanguageListeners = new ArrayList<>();
    
    /**
     * One registered object and its section.
     */
    private static class LanguageListenerEntry
    {
        private final Object m_Listener;
        private final String m_Section;
        
        private LanguageListenerEntry(Object p_Listener,
                                      String p_Section)
        {
            m_Listener = p_Listener;
            m_Section = p_Section;
        }
    }
    
    /**
     * Registers the object under p_Section, or under its class name when p_Section is null. An
     * object that is already registered is kept as it is. A null object is ignored.
     */
    public static void addLanguageListener(Object p_Listener,
                                           String p_Section)
    {
        if (p_Listener == null)
        {
            return;
        }
        
        String stringSection = p_Section;
        if (stringSection == null)
        {
            stringSection = p_Listener.getClass().getName();
        }
        
        synchronized (s_Lock)
        {
            for (int intIndex = 0; intIndex < s_LanguageListeners.size(); intIndex++)
            {
                if (s_LanguageListeners.get(intIndex).m_Listener == p_Listener)
                {
                    return;
                }
            }
            s_LanguageListeners.add(new LanguageListenerEntry(p_Listener, stringSection));
        }
    }
}
