package SynchronizationPackage;

import javax.swing.SwingUtilities;

/**
 * Hands work to the Swing event dispatch thread.
 */
public class EventQueueHandler
{
    /**
     * Runs p_Runnable later on the event dispatch thread. A null runnable is ignored.
     */
    public static void invokeLater(Runnable p_Runnable)
    {
        if (p_Runnable == null)
        {
            return;
        }
        // Returns at once. The runnable runs after the pending events, even when this is called on
        // the event dispatch thread.
        SwingUtilities.invokeLater(p_Runnable);
    }
}
