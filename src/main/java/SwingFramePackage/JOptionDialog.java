package SwingFramePackage;

import java.awt.Component;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

/**
 * Modal option dialogs that stay on top and carry their title, so other code can find them.
 */
public class JOptionDialog
{
    /**
     * Shows a modal confirm dialog and returns the chosen option (JOptionPane.YES_OPTION and so
     * on), or JOptionPane.CLOSED_OPTION when the dialog is closed without a choice. A null
     * message type means JOptionPane.QUESTION_MESSAGE.
     */
    public static int showConfirmDialog(Component p_Parent,
                                        Object p_Message,
                                        String p_Title,
                                        int p_OptionType,
                                        Integer p_MessageType)
    {
        // A null message type falls back to the question icon. Any other value is passed on to
        // JOptionPane unchecked.
        int intMessageType = JOptionPane.QUESTION_MESSAGE;
        if (p_MessageType != null)
        {
            intMessageType = p_MessageType.intValue();
        }
        
        JOptionPane o_JOptionPane = new JOptionPane(p_Message, intMessageType, p_OptionType);
        JDialog o_JDialog = o_JOptionPane.createDialog(p_Parent, p_Title);
        o_JDialog.setAlwaysOnTop(true);
        // createDialog makes the dialog modal, so this call blocks until the user closes it, and
        // the value below is read only after that.
        o_JDialog.setVisible(true);
        // Releases the window's resources; the pane still holds the chosen value.
        o_JDialog.dispose();
        
        Object o_Value = o_JOptionPane.getValue();
        // Any non-Integer value, such as null when the window is closed, counts as closed without
        // a choice.
        if (o_Value instanceof Integer)
        {
            return ((Integer) o_Value).intValue();
        }
        return JOptionPane.CLOSED_OPTION;
    }
}
