/*
 * Pairs a key with a display label, and toString returns the label.
 */
package unnamed;

public class ChoiceItem
{
   public String key;
   public String label;

   public ChoiceItem(String key, String label)
   {
      this.key = key;
      this.label = label;
   }

   public String toString()
   {
      return this.label;
   }
}
