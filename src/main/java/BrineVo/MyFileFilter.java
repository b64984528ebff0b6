package BrineVo;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * Filefilter für JFileChooser.
 *
 */
class MyFileFilter extends FileFilter{

  /**
   * Matched with String.endsWith on the name only. This is case-sensitive, and without a leading
   * dot "txt" also accepts "notetxt". Directories are always accepted so folders stay navigable.
   */
  String end; //Dateiendung
  String description; //Beschreibung
  
  /**
   * Konstruktor.
   * @param   end  Die Extension für dieses 
   *               Filefilter-Objekt
   * @param description Eine kurze beschreibung des Filters
   */
  
  public MyFileFilter(String end, String description){
  
    this.end=end;
    this.description=description;
    
  }

  /**
   * Diese Methode überprüft, ob eine Datei von 
   * diesem Filter angenommen wird. Nur Dateimen mit 
   * der bei initialisierung angegebenen Extension  
   * werden angenommen.
   *
   * @param   f   Die zu testende Datei.
   * @return      Wahr, wenn die Datei angenommen wird.
   */

  public boolean accept(File f){
  
    //Verzeichnis aktzeptieren
    
    if (f.isDirectory()) return true;
    
    //Datein mit passender Extension aktzeptieren
    
    if (f.getName().endsWith(end)) return true;
    
    //Sonst ablehnen
    
    return false; 
    
  }
  
   /**
   * Liefert die beim Initialisieren angegebene Beschreibung.
   *
   * @return Beschreibung
   */

  public String getDescription(){return description;}
  
}
