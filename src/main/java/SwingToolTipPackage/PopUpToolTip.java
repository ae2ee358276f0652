package SwingToolTipPackage;

import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPopupMenu;

/**
 * Pop-up menu that shows the tool tip text of the component it is opened on, so the text can be
 * read on a right click. One shared instance serves all components; each registers it with
 * setComponentPopupMenu(PopUpToolTip.getSelfReference()).
 */
public class PopUpToolTip extends JPopupMenu
{
    /**
     * One popup serves all components. Its invoker is set anew on each show.
     */
    private static PopUpToolTip s_SelfReference = null;
    
    private JLabel m_JLabel;
    
    private PopUpToolTip()
    {
        super();
        initMembers();
        initComponents();
    }
    
    /**
     * Returns the shared instance, made on first use.
     */
    public static synchronized PopUpToolTip getSelfReference()
    {
        // Synchronized so that two threads cannot create two instances.
        if (s_SelfReference == null)
        {
            s_SelfReference = new PopUpToolTip();
        }
        return s_SelfReference;
    }
    
    private void initMembers()
    {
        m_JLabel = new JLabel();
    }
    
    private void initComponents()
    {
        // Adds 2 pixels of padding above and below the text and 4 at the sides.
        m_JLabel.setBorder(BorderFactory.createEmptyBorder(2, 4, 2, 4));
        add(m_JLabel);
    }
    
    /**
     * Shows the invoker's tool tip text. Nothing is shown when the invoker has no tool tip text.
     */
    @Override
    public void show(Component p_Invoker,
                     int p_X,
                     int p_Y)
    {
        String stringToolTipText = null;
        if (p_Invoker instanceof JComponent)
        {
            stringToolTipText = ((JComponent) p_Invoker).getToolTipText();
        }
        if ((stringToolTipText == null) || stringToolTipText.isEmpty())
        {
            // Returning before super.show leaves the popup closed, so the right click shows
            // nothing.
            return;
        }
        
        // The popup may still be open for another component; it is closed so the new text gets
        // a popup of fitting size.
        if (isVisible())
        {
            setVisible(false);
        }
        
        m_JLabel.setText(stringToolTipText);
        // Resizes the popup to the new text before it is shown.
        pack();
        super.show(p_Invoker, p_X, p_Y);
    }
}
