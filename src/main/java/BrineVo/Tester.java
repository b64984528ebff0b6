package BrineVo;

import java.io.File;

/**
 * Picks the computer's column (0–6) for board m at each strength level. Higher levels fall back to
 * lower ones.
 */
class Tester {

  Fourwins vier;
  /**
   * Also used as column height via ANZAHLSPALTEN - 1 = 6; the board holds 7 * 6 = 42 stones.
   */
  final int ANZAHLSPALTEN = 7;
  
  public Tester (Fourwins vier) {
    
    this.vier = vier;
    
  }
  
  
  /**
   * Negative Stufe
   * Setzt in eine freie Spalte, nimmt direkte Gewinnmöglicheiten aber wahr.
   * Testet Gewinnstein bei gegegnerischem Zug, wenn nötig wird der gegnerische Zug ignoriert.
   * @param m Spielfeld
   * @return int int Spalte, in die der Computer setzen soll, ab 0 gezählt.
   */
  
  int stufeNegativ (int[] m) throws Exception {
    
    int rueckWert = 0;
    // Math.random() is below 1, so the cast always gives 0 to 6.
    double wert = Math.random()*ANZAHLSPALTEN;
    int zugNr = 0;
    rueckWert = (int) wert;
    int[] spalte = new int [ANZAHLSPALTEN];
    
    //Anzahl Steine bestimmen
    
    for (int i=0;i<ANZAHLSPALTEN;i++) {
      
      spalte[i]=Tools.getSpalte(m, i);
      zugNr += spalte[i];
      
    }  

    //wenn schon voll, Fehlermeldung ausgeben
  
    if (zugNr >= ANZAHLSPALTEN * (ANZAHLSPALTEN - 1)){
      
      // 42 stones means full. Passing this check also guarantees the redraw loop below ends.
      throw new Exception("Spielfeld ist bereits voll");
      
    }
    
    //freieSpalte suchen
    
    while(spalte[rueckWert] == ANZAHLSPALTEN - 1) {
      
      wert = Math.random()*ANZAHLSPALTEN;
      rueckWert = (int) wert;
      
    }
    
    //wenn Gewinn möglich, Spalte nehmen
    
    int tmp =Tools.gewinnt(m); 
    // gewinnt gives 0 for no immediate win, otherwise a value whose last decimal digit is the
    // column.
    if (tmp == 0){
      
      for (int i = 0; i < ANZAHLSPALTEN; i++) {
        
        if (spalte[i] == ANZAHLSPALTEN - 1) continue;
        
        // Trial on a copy so m keeps the real position.
        int[] probe = m.clone();
        Tools.setze(probe, i);
        int gegnerGewinn = Tools.gewinnt(probe);
        
        //Gegnerischen Gewinnzug testen
        
        if (gegnerGewinn != 0 && i != gegnerGewinn % 10) {
          
            // After this trial move gewinnt reports a win in another column, so that column is
            // played at once.
            rueckWert = (gegnerGewinn % 10);
            return rueckWert;
          
          
        }
        
        //wenn nötig freie Spalte nehmen
        
        else if (gegnerGewinn != 0 && rueckWert==i) {
          
          // The random choice would make gewinnt report a win in that same column. Switch to the
          // first other non-full column; if none exists, the choice stays.
          for (int j = 0; j < ANZAHLSPALTEN; j++) {
            
            if (spalte[j] != ANZAHLSPALTEN - 1 && j != rueckWert) {
              
              rueckWert = j;
              break;
              
            } 
            
          }
         
        }
        
      }
      
    }
      
    else rueckWert = tmp % 10;
      
    return rueckWert;
    
  }
  
  /**
  * Anfänger.
  * 2 Gewinnzüge vorausberechnen.
  */

  int stufe0(int[] m) throws Exception {

    //Gewinnzug mit 2 Zügen
  
    return Tools.pruefe(m, 4);

  }
  
  /**
  * Stufe 1.
  */

  int stufe1(int[] m) throws Exception {

    // Deeper search as the board fills: 20 stones give pruefe depth 7, and 30 stones give depth
    // 12.
    int anzahlSteine = 0;

    //Zahl der Steine bestimmen
  
    for (int i=0;i<ANZAHLSPALTEN;i++) anzahlSteine+=Tools.getSpalte(m,i);

    //Nötige Vorausberechnungen ermitteln
  
    if (anzahlSteine < 9) return Tools.pruefe(m, 5);
    else if (anzahlSteine < 18) return Tools.pruefe(m, 6);
    else if (anzahlSteine < 25) return Tools.pruefe(m, 7);
    else if (anzahlSteine < 29) return Tools.pruefe(m, 8);
    else return Tools.pruefe(m, 12);

  }
  
  /**
  * Stufe 2.
  */

  int stufe2(int[] m) throws Exception {

    //Anzahl Steine bestimmen
  
    int anzahlSteine=0;
  
    // Same scheme with pruefeKurz and lower thresholds: 7 stones already give depth 6.
    for (int i=0;i<ANZAHLSPALTEN;i++) anzahlSteine += Tools.getSpalte(m, i);

    //Nötige Vorausberechnungen ermitteln
  
    if (anzahlSteine < 7) return Tools.pruefeKurz(m, 5);
    else if (anzahlSteine < 16) return Tools.pruefeKurz(m, 6);
    else if (anzahlSteine < 23) return Tools.pruefeKurz(m, 7);
    else if (anzahlSteine < 27) return Tools.pruefeKurz(m, 8);
    else return Tools.pruefeKurz(m, 12);

  }
  
  /**
  * Stufe 3.
  */
  
  int stufe3(int[] m) throws Exception {

    //Anzahl Steine bestimmen
  
    int anzahlSteine = 0;
  
    // pruefeSchnell with depths 9 to 20; from 23 stones on, always 20.
    for (int i=0;i<ANZAHLSPALTEN;i++) anzahlSteine += Tools.getSpalte(m, i);
  
    //Nötige Vorausberechnungen ermitteln
  
    if (anzahlSteine < 7) return Tools.pruefeSchnell(m, 9);
    else if (anzahlSteine < 15) return Tools.pruefeSchnell(m, 10);
    else if (anzahlSteine < 20) return Tools.pruefeSchnell(m, 12);
    else if (anzahlSteine < 23) return Tools.pruefeSchnell(m, 14);
    else return Tools.pruefeSchnell(m, 20);

  }
  
  /**
  * Stufe 4,5,6.
  */

  int stufeExe(int[] m, int staerke) throws Exception {
  
    // Only 4–6 index vier.stufe[0..2]; other values warn and play stufe3.
    if (staerke < 4 || staerke > 6) {
      vier.meldung ("Falsches Argument in Funktion stufeExe: "+Integer.toString (staerke)+
        "\nspiele Stufe3",true);
      return stufe3(m);
    }

    int anzahlSteine = 0;
  
    for (int i=0;i<ANZAHLSPALTEN;i++) anzahlSteine += Tools.getSpalte(m, i);
  
    //Gewinnzüge suchen
  
    int rueckWert = Tools.pruefe2(m, 2);

    //wenn kein Gewinn, dann mit C-Programm weiterrechnen

    if (rueckWert < ANZAHLSPALTEN) {
      
      // A pruefe2 result below 7 is a column to play directly; otherwise it is a digit mask
      // checked below.
      return rueckWert;
    
    }

    //Existienz des C-Programms testen
  
    File vierFile = new File(vier.stufe[staerke-4]);
    
    // Missing program: try the next lower level, ending at stufe3 below level 4.
    if (!vierFile.isFile()) { 

      vier.meldung (vierFile.getAbsolutePath() + " nicht gefunden!" +
        "\n Spiele stufe"+Integer.toString (staerke-1), false);

      //nächstniedrigere Stufe spielen, unter Stufe 4 die Stufe 3
    
      if (staerke > 4) return stufeExe(m,staerke-1);
      else return stufe3(m);

    }

    //C-Programm starten
  
    //Variablen definieren
  
    int rueckWert2 = - 1;
    // exec(String) splits on whitespace, so emulator and path must contain no spaces. m[0] and
    // m[1] are the last two arguments, and the exit code is the column.
    Runtime rn = Runtime.getRuntime();

    //C-Programm starten
  
    vier.prozess = rn.exec(vier.emulator+" "+vierFile.getAbsolutePath()+" "+
      m[0]+" "+m[1]);

    //Warten auf Ende des C-Programms

    vier.prozess.waitFor();

    //Rückgabewert des C-Programms bestimmen 
      
    rueckWert2 = vier.prozess.exitValue();

    //Rückgabewert auf gültige Spalte prüfen
  
    if (rueckWert2 < 0 || rueckWert2 > 6) {

      //rueckWert2 falsch

      throw  new Exception("Falscher Rueckgabewert von C-Programm: " + 
        Integer.toString(rueckWert2)); 

    }

    //C-Programm überprüfen und wenn nötig korrigieren
     
    int tmp = rueckWert;
    
    // Column c sits at the 10^(6-c) digit of rueckWert, and a 1 there accepts the program's
    // answer. For example, 1001000 marks columns 0 and 3: an answer of 3 leaves 1001, so 3 stands.
    for (int i = ANZAHLSPALTEN - 1;i > rueckWert2;i--) tmp /= 10;

    if (tmp % 10 == 1) return rueckWert2;

    //Mögichen Rückgabewert bestimmen

    else {

      // Unmarked answer: take the highest marked column instead; for 1001000 that is 3.
      System.out.println ("C-Programm wurde korrigiert, RueckgabeWert2: " +
        Integer.toString(rueckWert2));
        
      System.out.println ("Anzahl Steine: "+Integer.toString (anzahlSteine));

      rueckWert2 = rueckWert;
  
      for (int i = ANZAHLSPALTEN - 1; i >= 0; i--) {

        if (rueckWert2 % 10 == 1) {

          System.out.println ("Neuer RueckgabeWert: " + Integer.toString(i));
          return i;

        }

        rueckWert2 /= 10;

      }

      // No digit 1 in the mask, so no acceptable column exists and the move fails.
      throw new Exception("Kein Unentschieden gefunden, Rückgabewert: " +
        Integer.toString(rueckWert));

    }

  }
  
  /**
  * Stufe 7.
  */

  int stufe7(int[] m) throws Exception {

    int rueckWert = -1;
  
    // pruefe2 depth grows from 8 to 15 as stones accumulate; 24 stones give 13.
    int anzahlSteine = 0;
  
    //Anzahl Steine zählen
    
    for (int i=0;i<ANZAHLSPALTEN;i++) anzahlSteine += Tools.getSpalte(m, i);
  
    //Gewinnzüge suchen
  
    if ( anzahlSteine < 7) rueckWert = Tools.pruefe2(m, 8);
    else if ( anzahlSteine < 13) rueckWert = Tools.pruefe2(m, 9);
    else if ( anzahlSteine < 17) rueckWert = Tools.pruefe2(m, 10);
    else if ( anzahlSteine < 20) rueckWert = Tools.pruefe2(m, 11);
    else if ( anzahlSteine < 23) rueckWert = Tools.pruefe2(m, 12);
    else if ( anzahlSteine < 25) rueckWert = Tools.pruefe2(m, 13);
    else rueckWert = Tools.pruefe2(m, 15);
    
    //wenn kein Gewinn, dann mit C-Programm weiterrechnen

    if (rueckWert < ANZAHLSPALTEN) return rueckWert;

    //Existienz des C-Programm testen
  
    File vierFile = new File(vier.stufe7);

    // Without the stufe7 program, level 6 plays, with its own fallbacks.
    if (!vierFile.isFile()) { 

      vier.meldung (vierFile.getAbsolutePath() + " nicht gefunden!" +
        "\n Spiele stufe6", false);
    
      return stufeExe(m,6);

    }

    //C-Programm starten

    int rueckWert2 = -1;
    Runtime rn = Runtime.getRuntime();
    vier.prozess = rn.exec(vier.emulator+" "+vierFile.getAbsolutePath()+" "+
      m[0]+" "+m[1]);
      
    //Warten auf Ende des C-Programms  

    vier.prozess.waitFor();

    //Rückgabewert des C-Programms bestimmen

    rueckWert2 = vier.prozess.exitValue();

    //C-Programm überprüfen und eventuell korrigieren

    if (rueckWert2 < 0 || rueckWert2 > 6) {

      //rueckWert2 falsch
      
      throw  new Exception("Falscher Rueckgabewert von C-Programm: " + 
        Integer.toString(rueckWert2));

    }

    // Same digit-mask check as in stufeExe: the program's column must carry a 1.
    int tmp = rueckWert;
    
    //Ergebnis des C-Programms mit den Gewinnzügen vergleichen

    for (int i = ANZAHLSPALTEN - 1; i > rueckWert2; i--) tmp /= 10;

    if (tmp % 10 == 1) return rueckWert2;

    //Mögichen Rückgabewert bestimmen

    else {

      System.out.println ("C-Programm wurde korrigiert, RueckgabeWert2: " +
        Integer.toString(rueckWert2));
        
      System.out.println ("Anzahl Steine: "+Integer.toString (anzahlSteine));

      rueckWert2 = rueckWert;

      for (int i = ANZAHLSPALTEN - 1; i >= 0; i--) {

        if (rueckWert2 % 10 == 1) {

          System.out.println ("Neuer RueckgabeWert: " + 
            Integer.toString(i));
            
          return i;

        }

        rueckWert2 /= 10;

      }

      throw new Exception("Kein Unentschieden gefunden, Rückgabewert: " +
        Integer.toString(rueckWert));

    }

  }
  
  /**
  * Stufe 8.
  */

  int stufe8(int[] m) throws Exception {

    //Gewinnzüge suchen
  
    int rueckWert=Tools.pruefe2(m, 3);
    
    //wenn kein Gewinn, dann mit Datei weiterrechnen

    if (rueckWert < ANZAHLSPALTEN) return rueckWert;
    
    // max becomes the largest i in 0..42 listed in dataListe as ",i,". ",12,18," gives 18, so each
    // number needs a comma on both sides.
    int max = 0;
  
    //Vorausberechnungsgrenze suchen
    
    for (int i=0; i<43; i++) {
    
      if (vier.dataListe.indexOf(","+Integer.toString(i)+",") != -1) max = i;
    
    }
    
    // An unusable data directory is reset to null and useDataDir is called; this move still fails
    // with an exception.
    if (!vier.testeDataDir(vier.dataDir)) {
    
      vier.dataDir = null;
      vier.useDataDir ();
      throw  new Exception("Datenverzeichnis nicht gefunden");

    }
  
    //Anzahl Steine bestimmen
  
    int anzahlSteine = 0;
    for (int i=0; i<ANZAHLSPALTEN; i++) anzahlSteine += Tools.getSpalte(m, i);
       
    // File lookup only below max stones; at or above max, stufe3 plays.
    if (anzahlSteine < max) {
    
      //Suche in Datei
    
      rueckWert = Tools.spielDatei(vier, m, 4, false);
      
      if (rueckWert < ANZAHLSPALTEN) return rueckWert;
    
    }

    //Wenn nichts gefunden Stufe3 aufrufen
  
    return stufe3(m);
     
  }
  
  /**
  * Stufe 9.
  */

  int stufe9(int[] m) throws Exception{

    //Gewinnzüge suchen
  
    int rueckWert = Tools.pruefe2(m, 3);
    
    //wenn kein Gewinn, dann mit Datei weiterrechnen

    if (rueckWert < ANZAHLSPALTEN) return rueckWert;
    
    int max = 0;
    
    //Vorausberechnungsgrenze suchen
    
    for (int i=0; i<43; i++) {
    
      if (vier.dataListe.indexOf(","+Integer.toString(i)+",") != -1) max = i;
    
    }
    
    if (!vier.testeDataDir(vier.dataDir)) {
    
      vier.dataDir = null;
      vier.useDataDir ();
      throw  new Exception("Datenverzeichnis nicht gefunden");

    }
  
    //Anzahl Steine bestimmen
  
    int anzahlSteine = 0;
    for (int i=0; i<ANZAHLSPALTEN; i++) anzahlSteine += Tools.getSpalte(m, i);
    
    //Suche in Datei wenn nötig
       
    if (anzahlSteine < max) {
    
      // Same as stufe8 except spielDatei gets true.
      rueckWert = Tools.spielDatei(vier, m, 4, true);
      if (rueckWert < ANZAHLSPALTEN) return rueckWert;
    
    }

    //Wenn nichts gefunden, Stufe3 aufrufen
  
    return stufe3(m);

  }
  
  /**
  * Stufe 10.
  */
  
  int stufe10(int[] m) throws Exception{

    //Gewinnzüge suchen
  
    int rueckWert = Tools.pruefe2(m, 3);
    
    //wenn kein Gewinn, dann mit Datei weiterrechnen

    if (rueckWert < ANZAHLSPALTEN) return rueckWert;

    int max = 0;
  
    //Vorausberechnungsgrenze suchen
    
    for (int i=0; i<43; i++) {
    
      if (vier.dataListe.indexOf(","+Integer.toString(i)+",") != -1) max = i;
    
    }
    
    if (!vier.testeDataDir(vier.dataDir)) {
    
      vier.dataDir = null;
      vier.useDataDir ();
      throw  new Exception("Datenverzeichnis nicht gefunden");

    }
  
    //Anzahl Steine bestimmen
  
    int anzahlSteine = 0;
    for (int i=0; i<ANZAHLSPALTEN; i++) anzahlSteine += Tools.getSpalte(m, i);
    
    //Suche in Datei wenn nötig
       
    if (anzahlSteine < max) {
    
      // Falls back to stufe8, which repeats pruefe2 and the lookup with false before stufe3.
      rueckWert = Tools.spielDatei(vier, m, 4, true);
      if (rueckWert < ANZAHLSPALTEN) return rueckWert;
    
    }

    //Wenn nichts gefunden, Stufe8 aufrufen
  
    return stufe8(m);

  }

  /**
  * Ausgabe Tips.
  */

    void anzeige (int[] m) throws Exception {
    
    // Same max and directory rules as stufe8. spielDatei's return value is unused here, and at or
    // above max both labels are cleared.
    int max = 0;
  
    //Vorausberechnungsgrenze suchen
    
    for (int i=0; i<43; i++) {
    
      if (vier.dataListe.indexOf(","+Integer.toString(i)+",") != -1) max = i;
    
    }
    
    if (!vier.testeDataDir(vier.dataDir)) {
    
      vier.dataDir = null;
      vier.useDataDir ();
      throw  new Exception("Datenverzeichnis nicht gefunden");

    }
  
    //Anzahl Steine bestimmen
  
    int anzahlSteine = 0;
    for (int i=0; i<ANZAHLSPALTEN; i++) anzahlSteine += Tools.getSpalte(m, i);
    
    //Tips ausgeben
       
    if (anzahlSteine<max) Tools.spielDatei(vier, m, 4, false);
    else {
      
      vier.anzeigeL1.setText("");
      vier.anzeigeL2.setText("");
      
    }

  }

}
