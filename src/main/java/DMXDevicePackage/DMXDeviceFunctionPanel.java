package DMXDevicePackage;

import java.awt.Color;
import java.awt.FlowLayout;
import java.util.LinkedHashMap;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * The strip under the stage view: one small label per device, in a row, showing the device's
 * current name.
 */
public class DMXDeviceFunctionPanel extends JPanel
{
    private static final Color                  s_ColorBackground   = Color.BLACK;
    private static final Color                  s_ColorForeground   = Color.WHITE;

    /**
     * One entry per device, in the order the devices were added.
     */
    private LinkedHashMap<DMXDevice, JLabel>    m_JLabels;

    public DMXDeviceFunctionPanel()
    {
        initMembers();
        initComponents();
    }

    private void initMembers()
    {
        m_JLabels = new LinkedHashMap<>();
    }

    private void initComponents()
    {
        setBackground(s_ColorBackground);
        setLayout(new FlowLayout(FlowLayout.LEFT, 3, 3));
    }

    /**
     * Adds an entry for the device; a device that has one already is not added again.
     */
    public void addDMXDevice(DMXDevice p_DMXDevice)
    {
        if (p_DMXDevice == null) return;
        // The map keeps insertion order, which is also the order of the labels in the panel.
        if (m_JLabels.containsKey(p_DMXDevice)) return;

        JLabel o_JLabel = new JLabel(p_DMXDevice.getName());
        o_JLabel.setForeground(s_ColorForeground);
        o_JLabel.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createLineBorder(Color.GRAY),
                                                              BorderFactory.createEmptyBorder(1, 3, 1, 3)));
        m_JLabels.put(p_DMXDevice, o_JLabel);
        // After adding or removing a child the panel must be laid out again, or the change stays
        // invisible.
        add(o_JLabel);
        revalidate();
        repaint();
    }

    public void removeDMXDevice(DMXDevice p_DMXDevice)
    {
        JLabel o_JLabel = m_JLabels.remove(p_DMXDevice);
        if (o_JLabel == null) return;
        remove(o_JLabel);
        revalidate();
        repaint();
    }

    /**
     * Shows the device's current name in its entry.
     */
    public void changeDMXDevice(DMXDevice p_DMXDevice)
    {
        JLabel o_JLabel = m_JLabels.get(p_DMXDevice);
        if (o_JLabel == null) return;
        // Labels do not follow renames by themselves; this must be called after a name change. The
        // new text can change the label's width, hence the new layout.
        o_JLabel.setText(p_DMXDevice.getName());
        revalidate();
        repaint();
    }
}
