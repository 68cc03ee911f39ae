package unnamed;

//=============================================================================================
public class DefaultSizeCalculator extends ScaledSizeCalculator
{

//=============================================================================================
}/*DefaultSizeCalculator*/

// EOF
