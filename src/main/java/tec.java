/*
 * Probes the device for a fixed list of optional and vendor-specific classes by trying to load
 * each one by name, then shows the classes that loaded and a set of feature phrases on one form.
 * startApp walks classNames in index order, calls isClassAvailable for each entry, and builds
 * featureText and classListText from the hits. The connectorFound field carries state between loop
 * iterations, so the entry at index 0 must be checked before the one at index 2. The only command,
 * exit, goes through commandAction into destroyApp.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;
import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletStateChangeException;

public class tec extends MIDlet implements CommandListener
{
    Display display;
    Form form = new Form("Lehetőségek");
    Command exitCommand = new Command("Kilép", Command.EXIT, 1);
    /**
     * Filled by the switch in startApp with one phrase for each matched case; classListText gets
     * one loaded class name per line, in list order.
     */
    String featureText = "";
    String classListText = "";
    /**
     * Set when index 0 loads and read when index 2 loads in the same pass; startApp does not reset
     * it along with the texts, so once true it stays true on later runs.
     */
    boolean connectorFound = false;
    
    public tec()
    {
        display = Display.getDisplay(this);
	form.addCommand(exitCommand);
	form.setCommandListener(this);
    }
    
    // The switch in startApp relies on the position of each entry in this list.
    private static String[] classNames = {"javax.microedition.io.Connector", //0
                                        "javax.microedition.io.ContentConnection",
                                        "javax.microedition.io.HttpConnection",
                                        "javax.microedition.io.InputConnection",
                                        
                                        "com.motorola.io.FileConnection", //MOTOROLA //4
                                        "com.motorola.io.FileSystemRegistry", //MOTOROLA
                                        "com.motorola.io.ConnectorEvent", //MOTOROLA
                                        "com.motorola.phonebook.PhoneBookRecord", //MOTOROLA
                                        
                                        "com.nokia.mid.ui.FullCanvas", //NOKIA
                                        
                                        "com.siemens.mp.game.Light", //SIEMENS //9
                                        "com.siemens.mp.io.File", //SIEMENS
                                        "com.siemens.mp.io.file.FileConnection", //SIEMENS
                                        "com.siemens.mp.io.file.FileSystemRegistry", //SIEMENS
                                        "com.siemens.mp.lcdui.Image", //SIEMENS
                                        "javax.microedition.io.file.FileConnection", //JSR75 //14
                                        "javax.microedition.io.file.FileSystemRegistry", //JSR75
                                        "javax.wireless.messaging.MessageConnection", //16
                                        "javax.wireless.messaging.TextMessage",
                                        
                                        
                                        
                                        
                                    };
    
    protected final void startApp() throws MIDletStateChangeException 
    {
        // A resume after pauseApp runs startApp again, so the form and both texts start empty.
        form.deleteAll();
        featureText = "";
        classListText = "";
        // Ascending order matters: case 2 only sees connectorFound as true because index 0 was
        // handled earlier in the loop.
        for(int i = 0; i < classNames.length; i++)
        {
            if(isClassAvailable(classNames[i]))
            {
                classListText = classListText + classNames[i] + "\n";
                
                // Only indices 0, 2, 4, 9, 10, 11, 14 and 16 add anything here; other loaded
                // classes appear only in classListText. For example, if index 2 loads but index 0
                // did not, nothing is added to featureText for it.
                switch(i)
                {
                    case 0: //connector
                        connectorFound = true;
                        break;
                    case 2: //opennetwork
                        if(connectorFound){
                            featureText += "Módosított Opera Mini használatakor,";
                            }
                            break;
                        case 4: //Motorola
                        featureText += " Fájlok letöltése Motorola,";
                            break;
                        case 9: //Brightness
                        featureText += " Világítás beállítása";
                            break;
                        case 10: //Fájlok Letöltése - Siemens
                        featureText += " Fájlok letöltése Siemens x55,";
                            break;
                        case 11: //Fájlok Letöltése - Siemens
                        featureText += " Fájlok letöltése Siemens x65,";
                            break;
                        case 14: //Fájlok Letöltése - JSR75
                        featureText += " Fájlok letöltése JSR75,";
                            break;
                        case 16: //SMS Letöltés
                        featureText += "SMS betöltés programhoz";
                            break;
                        
                        
                }
                
            }
        }
        
        // Both items are built only after the loop ends, so the form shows the full result of a
        // single pass.
        form.append(new StringItem("A te készüléked erre képes:", featureText));
        form.append(new StringItem("Nélkülözhetetlen class lista", classListText));
        display.setCurrent(form);
    }

    protected final void pauseApp() {
    }

    /**
     * notifyDestroyed reports the destroyed state to the application manager whether unconditional
     * is true or false.
     */
    protected final void destroyApp(boolean unconditional) throws MIDletStateChangeException 
    {
        notifyDestroyed();
    }
    
    /**
     * Class.forName throws ClassNotFoundException, an Exception, when the name cannot be loaded,
     * and this method turns that into false. Throwables that are not Exceptions, such as linkage
     * errors, are not caught here.
     */
    private static boolean isClassAvailable(String classname) {
        
        try {
            Class.forName(classname);
            return true;
        } catch (Exception x) {
            return false;
        }
        
    }

    public final void commandAction(Command cmd, Displayable disp) 
    {
        // Commands are compared by identity, so only the exitCommand instance added in the
        // constructor closes the MIDlet; any exception from destroyApp is ignored.
        if (cmd == exitCommand)
            {
                try {
                destroyApp(false);
                } catch(Exception ex) {}
                
            };
    }

    
}
