package BrineVo;

import java.io.IOException;
import java.net.URL;

import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JScrollPane;

/**
 * Hilfefenster: zeigt die HTML-Seite unter url. Ist die Seite nicht lesbar, wirft der Konstruktor.
 */
class Info extends JFrame {

  public Info(Fourwins vier, URL url) throws IOException {

    super("Info");

    JEditorPane seite = new JEditorPane(url);
    seite.setEditable(false);

    getContentPane().add(new JScrollPane(seite));
    setBounds(vier.getX() + 60, vier.getY() + 40, 600, 550);
    setDefaultCloseOperation(DISPOSE_ON_CLOSE);
    setVisible(true);

  }

}
