package BrineVo;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.util.function.BooleanSupplier;

import javax.swing.JDialog;
import javax.swing.SwingUtilities;

/**
 * Testhilfe: startet das Spiel einmal wie ein Spieler (Fourwins.main im Projektordner) und
 * bedient es ueber Tasten, Menues und Dialoge.
 */
class Spiel {

  static Fourwins vier;

  static synchronized Fourwins vier() {
    if (vier == null) {
      Fourwins.main(new String[0]);
      for (Frame f : Frame.getFrames())
        if (f instanceof Fourwins) vier = (Fourwins) f;
    }
    return vier;
  }

  /** Beide Seiten Mensch, neues Spiel, keine Pause. */
  static Fourwins mensch() throws Exception {
    Fourwins v = vier();
    edt(() -> {
      v.pause(false);
      v.sp1.doClick();
      v.sp2.doClick();
      v.neuesSpiel();
    });
    return v;
  }

  static void edt(Runnable r) throws Exception {
    SwingUtilities.invokeAndWait(r);
  }

  /** Getippte Taste, z. B. '1' bis '7'. */
  static void taste(char zeichen) throws Exception {
    edt(() -> SwingUtilities.processKeyBindings(new KeyEvent(vier.feld, KeyEvent.KEY_TYPED,
      System.currentTimeMillis(), 0, KeyEvent.VK_UNDEFINED, zeichen)));
  }

  /** Gedrueckte Taste, fuer die Tastenkuerzel der Menues. */
  static void taste(int code, int modifiers) throws Exception {
    edt(() -> druecke(code, modifiers));
  }

  /** Wie taste, aber im Event-Thread aufzurufen. */
  static void druecke(int code, int modifiers) {
    SwingUtilities.processKeyBindings(new KeyEvent(vier.feld, KeyEvent.KEY_PRESSED,
      System.currentTimeMillis(), modifiers, code, KeyEvent.CHAR_UNDEFINED));
  }

  static void tasten(String zeichen) throws Exception {
    for (char c : zeichen.toCharArray()) taste(c);
  }

  static boolean warte(BooleanSupplier bedingung, long ms) throws Exception {
    long ende = System.currentTimeMillis() + ms;
    while (!bedingung.getAsBoolean()) {
      if (System.currentTimeMillis() > ende) return false;
      Thread.sleep(20);
    }
    return true;
  }

  /** Startet eine Aktion, die einen modalen Dialog oeffnet, und liefert dessen Bestandteil der Klasse typ. */
  static <T extends Component> T dialog(Runnable aktion, Class<T> typ) throws Exception {
    SwingUtilities.invokeLater(aktion);
    Object[] gefunden = new Object[1];
    warte(() -> {
      for (Window w : Window.getWindows())
        if (w instanceof JDialog && w.isShowing() && (gefunden[0] = suche(w, typ)) != null) return true;
      return false;
    }, 10000);
    return typ.cast(gefunden[0]);
  }

  static Component suche(Component c, Class<?> typ) {
    if (typ.isInstance(c)) return c;
    if (c instanceof Container)
      for (Component k : ((Container) c).getComponents()) {
        Component t = suche(k, typ);
        if (t != null) return t;
      }
    return null;
  }

  static int hoehe(int spalte) throws Exception {
    return Tools.getSpalte(vier.feld.stellung, spalte);
  }
}
