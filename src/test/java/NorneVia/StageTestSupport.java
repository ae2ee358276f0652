/*
 * Test helpers: start resets the program's static state and then builds and loads a project. onEdt
 * runs a step on the Swing event thread and returns its result or rethrows its failure in the
 * caller. field reads widgets by their field names through reflection, and the other helpers act
 * through those widgets as a user would. Most helpers wrap their work in onEdt, which calls
 * straight through when already on the event thread, so they also work inside an onEdt block.
 * answerDialog runs on its own thread, since a modal dialog holds the event-thread call that
 * opened it.
 */
package NorneVia;

import static org.junit.jupiter.api.Assertions.assertTrue;

import DMXDevicePackage.DMXDevice;
import DMXDevicePackage.DMXDeviceFilter;
import DMXDevicePackage.DMXDeviceGroup;
import DMXDevicePackage.DMXDeviceType;
import DMXDevicePackage.DMXDeviceView;

import LiveShowVirtualPackage.LiveShow_ImportDescription;

import StartPackage.LiveShowDMXSystem;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.lang.reflect.Field;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

/**
 * Starts the program's parts the way its start joins them, and drives them on the event thread
 * as a user would: buttons, fields, mouse presses and drags.
 */
final class StageTestSupport
{
    static
    {
        // MouseEvent's class set-up takes the toolkit lock. Done by a test on the event thread
        // while a window shows, it can deadlock with the X event thread, which holds that lock
        // while it waits for the same set-up; so it is done here, before any window exists.
        MouseEvent.getMouseModifiersText(0);
    }

    /**
     * Like Runnable, but it may throw checked exceptions, which onEdt wraps.
     */
    interface EdtRunnable
    {
        void run() throws Exception;
    }

    /**
     * What a new start of the program has: no devices, no groups, the default grid and filter;
     * then the start's own build and load of the project.
     */
    static LiveShowDMXStageView start(Path p_Directory, String p_ProjectName)
    {
        return onEdt(() ->
        {
            // Walks from the last index down, so the indices still to visit stay valid if close
            // removes a device from the list.
            for (int intDevice = DMXDevice.getDMXDeviceCount() - 1; intDevice >= 0; intDevice--)
            {
                DMXDevice.getDMXDevice(intDevice).close();
            }
            for (DMXDeviceGroup o_DMXDeviceGroup : DMXDeviceGroup.getDMXDeviceGroups())
            {
                DMXDeviceGroup.removeDMXDeviceGroup(o_DMXDeviceGroup);
            }
            DMXDeviceFilter.setInvertFilter(false);
            // The static stage settings go back to what each test expects: grid on with width 5,
            // an empty area clipboard and no area settings.
            LiveShowDMXStageView.s_GridEnabled = true;
            LiveShowDMXStageView.s_GridWidth = 5;
            LiveShowDMXStageView.s_DMXDeviceAreaClipboard.clear();
            LiveShowDMXStageView.s_DeviceAreaSettings = null;
            LiveShowDMXStageView o_LiveShowDMXStageView = LiveShowDMXSystem.createSystem(p_Directory.resolve(p_ProjectName).toString());
            // The project the system was created for is loaded with an import description of true;
            // a missing file still has to give true.
            assertTrue(LiveShowDMXSystem.loadProject(LiveShowDMXSystem.getLiveShowProjectDescription(), new LiveShow_ImportDescription(true)));
            return o_LiveShowDMXStageView;
        });
    }

    static <T> T onEdt(Callable<T> p_Callable)
    {
        // On the event thread the call runs directly, since invokeAndWait would throw there;
        // runtime exceptions pass through unchanged and checked ones are wrapped.
        if (SwingUtilities.isEventDispatchThread())
        {
            try
            {
                return p_Callable.call();
            }
            catch (RuntimeException ex)
            {
                throw ex;
            }
            catch (Exception ex)
            {
                throw new IllegalStateException(ex);
            }
        }
        AtomicReference<T> o_Result = new AtomicReference<>();
        AtomicReference<Throwable> o_Error = new AtomicReference<>();
        try
        {
            SwingUtilities.invokeAndWait(() ->
            {
                try
                {
                    o_Result.set(p_Callable.call());
                }
                catch (Throwable ex)
                {
                    o_Error.set(ex);
                }
            });
        }
        catch (Exception ex)
        {
            // Reached when the waiting thread is interrupted or invokeAndWait itself fails; the
            // inner catch already takes every Throwable of the call.
            throw new IllegalStateException(ex);
        }
        // Runtime exceptions and errors are rethrown as they are, so assertion failures stay
        // assertion failures; anything else is wrapped.
        if (o_Error.get() instanceof RuntimeException) throw (RuntimeException)o_Error.get();
        if (o_Error.get() instanceof Error) throw (Error)o_Error.get();
        if (o_Error.get() != null) throw new IllegalStateException(o_Error.get());
        return o_Result.get();
    }

    /**
     * A lambda that yields a value fits both overloads, and Java takes the Callable one as more
     * specific; a void body fits only this one.
     */
    static void onEdt(EdtRunnable p_Runnable)
    {
        onEdt(() ->
        {
            p_Runnable.run();
            return null;
        });
    }

    /**
     * A field of the object by its name, private ones included.
     */
    @SuppressWarnings("unchecked")
    static <T> T field(Object p_Object, String p_Name)
    {
        // getDeclaredField sees only a class's own fields, so the search climbs the superclasses;
        // the first match wins, and no match throws IllegalArgumentException carrying the name.
        for (Class<?> o_Class = p_Object.getClass(); o_Class != null; o_Class = o_Class.getSuperclass())
        {
            try
            {
                Field o_Field = o_Class.getDeclaredField(p_Name);
                o_Field.setAccessible(true);
                return (T)o_Field.get(p_Object);
            }
            catch (NoSuchFieldException ex)
            {
                continue;
            }
            catch (IllegalAccessException ex)
            {
                throw new IllegalStateException(ex);
            }
        }
        throw new IllegalArgumentException(p_Name);
    }

    @SuppressWarnings("unchecked")
    static <T> T staticField(Class<?> p_Class, String p_Name)
    {
        try
        {
            // Looks in the given class only, not its superclasses, and reads the static value with
            // a null receiver.
            Field o_Field = p_Class.getDeclaredField(p_Name);
            o_Field.setAccessible(true);
            return (T)o_Field.get(null);
        }
        catch (ReflectiveOperationException ex)
        {
            throw new IllegalArgumentException(p_Name, ex);
        }
    }

    static void click(Object p_Object, String p_ButtonName)
    {
        // doClick runs the button's listeners at once, so a modal dialog they open holds this call
        // until it is answered.
        onEdt(() -> ((JButton)field(p_Object, p_ButtonName)).doClick());
    }

    static void selectTab(LiveShowDMXStageView p_LiveShowDMXStageView, int p_Tab)
    {
        onEdt(() -> ((JTabbedPane)field(p_LiveShowDMXStageView, "jTabbedPane1")).setSelectedIndex(p_Tab));
    }

    static DMXDeviceType type(String p_TypeName)
    {
        // Linear search by type name; the first match is returned, and an unknown name throws.
        for (int intType = 0; intType < DMXDeviceType.getDMXDeviceTypeCount(); intType++)
        {
            if (DMXDeviceType.getDMXDeviceType(intType).getTypeName().equals(p_TypeName)) return DMXDeviceType.getDMXDeviceType(intType);
        }
        throw new IllegalArgumentException(p_TypeName);
    }

    /**
     * Adds devices on the selected area as the user does: the add button, then the type
     * selection with a type and a count. Returns the new devices.
     */
    static ArrayList<DMXDevice> addDevices(LiveShowDMXStageView p_LiveShowDMXStageView, String p_TypeName, int p_Count)
    {
        return onEdt(() ->
        {
            // The new devices are taken to be those from this index to the end of the global list,
            // so this relies on the add appending them.
            int intBefore = DMXDevice.getDMXDeviceCount();
            ((JButton)field(p_LiveShowDMXStageView, "jButton_AddDevice")).doClick();
            LiveShowDMXDeviceTypeSelection o_Selection = LiveShowDMXSystem.getDMXDeviceTypeSelection();
            ((JList<?>)field(o_Selection, "jList_DeviceTypes")).setSelectedValue(type(p_TypeName), false);
            ((JTextField)field(o_Selection, "jTextField_Count")).setText(String.valueOf(p_Count));
            ((JButton)field(o_Selection, "jButton_Add")).doClick();
            ArrayList<DMXDevice> o_DMXDevices = new ArrayList<>();
            for (int intDevice = intBefore; intDevice < DMXDevice.getDMXDeviceCount(); intDevice++)
            {
                o_DMXDevices.add(DMXDevice.getDMXDevice(intDevice));
            }
            return o_DMXDevices;
        });
    }

    static DMXDeviceView view(DMXDevice p_DMXDevice)
    {
        return LiveShowDMXStageView.findDMXDeviceView(p_DMXDevice);
    }

    static void mouse(Component p_Component, int p_ID, int p_X, int p_Y)
    {
        // AWT reports no changed button on a drag, but the modifiers still mark button 1 as held;
        // the screen coordinates are the component coordinates plus 1000.
        int intButton = (p_ID == MouseEvent.MOUSE_DRAGGED) ? MouseEvent.NOBUTTON : MouseEvent.BUTTON1;
        // dispatchEvent hands the event straight to the component rather than through the event
        // queue; callers run this on the event thread.
        p_Component.dispatchEvent(new MouseEvent(p_Component, p_ID, System.currentTimeMillis(), InputEvent.BUTTON1_DOWN_MASK,
                                                 p_X, p_Y, 1000 + p_X, 1000 + p_Y, 1, false, intButton));
    }

    /**
     * Press at the first point, drag over the others, release at the last.
     */
    static void drag(Component p_Component, int... p_Points)
    {
        // Points are x,y pairs. One pair, as clickView gives, is a press and a release at the same
        // point with no drag; drag(c, 5,5, 65,35) presses at 5,5, drags to 65,35 and releases
        // there.
        onEdt(() ->
        {
            mouse(p_Component, MouseEvent.MOUSE_PRESSED, p_Points[0], p_Points[1]);
            for (int intPoint = 2; intPoint < p_Points.length; intPoint += 2)
            {
                mouse(p_Component, MouseEvent.MOUSE_DRAGGED, p_Points[intPoint], p_Points[intPoint + 1]);
            }
            mouse(p_Component, MouseEvent.MOUSE_RELEASED, p_Points[p_Points.length - 2], p_Points[p_Points.length - 1]);
        });
    }

    static void clickView(DMXDevice p_DMXDevice)
    {
        drag(view(p_DMXDevice), 5, 5);
    }

    static void focusLost(Component p_Component)
    {
        // The listeners are called directly, so no real focus change takes place.
        for (FocusListener o_FocusListener : p_Component.getFocusListeners())
        {
            o_FocusListener.focusLost(new FocusEvent(p_Component, FocusEvent.FOCUS_LOST));
        }
    }

    static void keyPressed(Component p_Component, int p_KeyCode)
    {
        for (KeyListener o_KeyListener : p_Component.getKeyListeners())
        {
            o_KeyListener.keyPressed(new KeyEvent(p_Component, KeyEvent.KEY_PRESSED, 0, 0, p_KeyCode, KeyEvent.CHAR_UNDEFINED));
        }
    }

    /**
     * Waits in the background for the option dialog with that title (null: any title), keeps
     * its message and answers it with the option.
     */
    static AtomicReference<Object> answerDialog(String p_Title, int p_Option)
    {
        AtomicReference<Object> o_Message = new AtomicReference<>();
        Thread o_Thread = new Thread(() ->
        {
            // Polls every 20 ms for up to ten seconds; on timeout the thread ends and the message
            // stays null.
            long longEnd = System.currentTimeMillis() + 10000;
            while (System.currentTimeMillis() < longEnd)
            {
                for (Window o_Window : Window.getWindows())
                {
                    if ((o_Window instanceof JDialog) && o_Window.isShowing() && ((p_Title == null) || p_Title.equals(((JDialog)o_Window).getTitle())))
                    {
                        JOptionPane o_JOptionPane = find((Container)o_Window, JOptionPane.class);
                        o_Message.set(o_JOptionPane.getMessage());
                        // Setting the option pane's value on the event thread closes its dialog
                        // and gives the option to the code that showed it.
                        SwingUtilities.invokeLater(() -> o_JOptionPane.setValue(p_Option));
                        return;
                    }
                }
                try
                {
                    Thread.sleep(20);
                }
                catch (InterruptedException ex)
                {
                    return;
                }
            }
        });
        // A daemon thread, so a wait that finds nothing does not keep the JVM alive; the reference
        // is returned at once, before any dialog shows.
        o_Thread.setDaemon(true);
        o_Thread.start();
        return o_Message;
    }

    static <T> T find(Container p_Container, Class<T> p_Class)
    {
        // Searches depth first in component order, each child before its own children, and returns
        // null when nothing matches.
        for (Component o_Component : p_Container.getComponents())
        {
            if (p_Class.isInstance(o_Component)) return p_Class.cast(o_Component);
            if (o_Component instanceof Container)
            {
                T o_Found = find((Container)o_Component, p_Class);
                if (o_Found != null) return o_Found;
            }
        }
        return null;
    }
}
