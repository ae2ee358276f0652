/*
 * Shows fader columns for a list of devices and binds each slider straight to one dimension of a
 * control component. Adding or removing a device rebuilds the whole fader area through
 * refreshControlComponents, which calls createDevicePanel for each device and createFader for each
 * dimension. m_JSliders must list exactly the sliders on screen, because the All 0 button acts
 * only through them and their change listeners. The control bar with that button stays hidden
 * until setControlFunctionsVisible(true) is called.
 */
package DMXMixer;

import DMXDevicePackage.DMXDevice;

import SwingToolTipPackage.PopUpToolTip;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSlider;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;

/**
 * Faders for the devices it is given: one titled group per device, holding one vertical slider
 * (0-255) per dimension of each control component. A slider starts at the component's current
 * value and writes every move back to it.
 */
public class DMXMixerPanel extends JPanel
{
    private static final Color      s_ColorBackground   = Color.BLACK;
    private static final Color      s_ColorForeground   = Color.WHITE;

    /**
     * Devices in the order they were added, without nulls or duplicates.
     */
    private ArrayList<DMXDevice>    m_DMXDevices;
    /**
     * The sliders now shown, in the order of the devices, components, control types and
     * dimensions.
     */
    private ArrayList<JSlider>      m_JSliders;
    /**
     * The owner the panel works for; 0 is the stage view.
     */
    private int                     m_Owner;

    private JButton jButton_AllZero;
    private JPanel jPanel_ControlFunctions;
    private JPanel jPanel_Faders;
    private JScrollPane jScrollPane_Faders;

    public DMXMixerPanel()
    {
        initMembers();
        initComponents();
        initComponentsFurther();
    }

    private void initMembers()
    {
        m_DMXDevices = new ArrayList<>();
        m_JSliders = new ArrayList<>();
        m_Owner = 0;
    }

    private void initComponents()
    {
        jPanel_ControlFunctions = new JPanel();
        jButton_AllZero = new JButton();
        jScrollPane_Faders = new JScrollPane();
        jPanel_Faders = new JPanel();

        setBackground(s_ColorBackground);
        setLayout(new BorderLayout());

        jPanel_ControlFunctions.setBackground(s_ColorBackground);
        jPanel_ControlFunctions.setLayout(new FlowLayout(FlowLayout.LEFT, 3, 3));

        jButton_AllZero.setText("All 0");
        jButton_AllZero.setToolTipText("set all faders to 0");
        jButton_AllZero.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton_AllZeroActionPerformed(evt);
            }
        });
        jPanel_ControlFunctions.add(jButton_AllZero);

        add(jPanel_ControlFunctions, BorderLayout.NORTH);

        jPanel_Faders.setBackground(s_ColorBackground);
        jPanel_Faders.setLayout(new BoxLayout(jPanel_Faders, BoxLayout.X_AXIS));

        jScrollPane_Faders.setBorder(null);
        jScrollPane_Faders.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        jScrollPane_Faders.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
        jScrollPane_Faders.getViewport().setBackground(s_ColorBackground);
        jScrollPane_Faders.setViewportView(jPanel_Faders);

        add(jScrollPane_Faders, BorderLayout.CENTER);
    }

    private void initComponentsFurther()
    {
        // The shared popup menu from PopUpToolTip opens on the button's popup trigger, usually a
        // right click.
        jButton_AllZero.setComponentPopupMenu(PopUpToolTip.getSelfReference());

        // The control bar shows only when the owner asks for it.
        jPanel_ControlFunctions.setVisible(false);
    }

    public void setOwner(int p_Owner)
    {
        m_Owner = p_Owner;
    }

    public void setControlFunctionsVisible(boolean p_Visible)
    {
        // Revalidating lets the layout resize the fader area when the bar appears or disappears.
        jPanel_ControlFunctions.setVisible(p_Visible);
        revalidate();
        repaint();
    }

    /**
     * Shows the device's faders; a device already shown is not added again.
     */
    public void addDMXDevice(DMXDevice p_DMXDevice)
    {
        if (p_DMXDevice == null) return;
        // contains uses equals, so an equal device counts as already shown.
        if (m_DMXDevices.contains(p_DMXDevice)) return;
        m_DMXDevices.add(p_DMXDevice);
        refreshControlComponents();
    }

    public void removeDMXDevice(DMXDevice p_DMXDevice)
    {
        // remove returns false for a device that is not shown, null included, and the rebuild is
        // then skipped.
        if (!m_DMXDevices.remove(p_DMXDevice)) return;
        refreshControlComponents();
    }

    /**
     * Builds all faders anew from the shown devices and their current values.
     */
    public void refreshControlComponents()
    {
        // Emptying the panel and the list together keeps All 0 from reaching sliders that are no
        // longer on screen.
        jPanel_Faders.removeAll();
        m_JSliders.clear();

        for (DMXDevice o_DMXDevice : m_DMXDevices)
        {
            // Groups appear left to right in the order the devices were added.
            jPanel_Faders.add(createDevicePanel(o_DMXDevice));
        }

        jPanel_Faders.revalidate();
        jPanel_Faders.repaint();
        // This panel is revalidated as well as the fader panel, so the scroll pane picks up the
        // new width of the faders.
        revalidate();
        repaint();
    }

    private JPanel createDevicePanel(DMXDevice p_DMXDevice)
    {
        JPanel o_JPanel = new JPanel();
        o_JPanel.setBackground(s_ColorBackground);
        o_JPanel.setLayout(new BoxLayout(o_JPanel, BoxLayout.X_AXIS));
        TitledBorder o_TitledBorder = BorderFactory.createTitledBorder(BorderFactory.createLineBorder(Color.GRAY), p_DMXDevice.getName());
        o_TitledBorder.setTitleColor(s_ColorForeground);
        o_JPanel.setBorder(o_TitledBorder);

        // This nesting gives one slider per dimension, in the order m_JSliders describes; a
        // component with control types Pan (Coarse, Fine) and Tilt (Coarse, Fine) yields four
        // sliders.
        for (int intComponent = 0; intComponent < p_DMXDevice.getDMXControlComponentCount(); intComponent++)
        {
            DMXControlComponent o_DMXControlComponent = p_DMXDevice.getDMXControlComponent(intComponent);
            for (int intType = 0; intType < o_DMXControlComponent.getControlTypeCount(); intType++)
            {
                DMXControlComponent.ControlType o_ControlType = o_DMXControlComponent.getControlType(intType);
                for (int intDimension = 0; intDimension < o_ControlType.getControlDimensionTypeCount(); intDimension++)
                {
                    o_JPanel.add(createFader(o_DMXControlComponent, intType, intDimension));
                }
            }
        }
        return o_JPanel;
    }

    /**
     * One fader column: component name above, slider, dimension name below. The tooltip also
     * names the control type, which tells apart equally named dimensions such as Pan and Tilt
     * "Coarse".
     */
    private JPanel createFader(DMXControlComponent p_DMXControlComponent, int p_ControlType, int p_Dimension)
    {
        DMXControlComponent.ControlType o_ControlType = p_DMXControlComponent.getControlType(p_ControlType);
        String stringDimension = o_ControlType.getControlDimensionType(p_Dimension).getName();

        // Starting from the component's value keeps a rebuild from resetting levels; the listener
        // is added afterwards, so building the slider writes nothing.
        JSlider o_JSlider = new JSlider(SwingConstants.VERTICAL, 0, 255, p_DMXControlComponent.getValue(p_ControlType, p_Dimension));
        o_JSlider.setBackground(s_ColorBackground);
        o_JSlider.setToolTipText(p_DMXControlComponent.getName() + " " + o_ControlType.getName() + " " + stringDimension);
        // The listener fires on every change, both during a drag and on setValue from code, so the
        // component follows the slider continuously.
        o_JSlider.addChangeListener(new javax.swing.event.ChangeListener() {
            public void stateChanged(javax.swing.event.ChangeEvent evt) {
                p_DMXControlComponent.setValue(p_ControlType, p_Dimension, o_JSlider.getValue());
            }
        });
        m_JSliders.add(o_JSlider);

        // The component name repeats above every one of its sliders, so each column can be read on
        // its own.
        JLabel o_JLabel_Component = new JLabel(p_DMXControlComponent.getName(), SwingConstants.CENTER);
        o_JLabel_Component.setForeground(s_ColorForeground);
        JLabel o_JLabel_Dimension = new JLabel(stringDimension, SwingConstants.CENTER);
        o_JLabel_Dimension.setForeground(s_ColorForeground);

        JPanel o_JPanel = new JPanel(new BorderLayout());
        o_JPanel.setBackground(s_ColorBackground);
        o_JPanel.setBorder(BorderFactory.createEmptyBorder(2, 2, 2, 2));
        o_JPanel.add(o_JLabel_Component, BorderLayout.NORTH);
        o_JPanel.add(o_JSlider, BorderLayout.CENTER);
        o_JPanel.add(o_JLabel_Dimension, BorderLayout.SOUTH);
        return o_JPanel;
    }

    /**
     * Each slider sets its dimension, so setting the sliders sets every shown dimension.
     */
    private void jButton_AllZeroActionPerformed(ActionEvent p_ActionEvent)
    {
        for (JSlider o_JSlider : m_JSliders)
        {
            // A slider already at 0 fires no change, so its component is written only when the
            // value actually moves.
            o_JSlider.setValue(0);
        }
    }
}
