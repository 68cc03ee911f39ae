package unnamed;

public class DebugLog
{

    // Prints the message when the requested level is within the verbose level.
    public static void printIfLevel(int reqlevel, String message)
    {
        int verbose_level = 2;

        if (reqlevel <= verbose_level)
            System.out.println(message);
    }

}
