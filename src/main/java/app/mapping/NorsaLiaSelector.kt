package app.mapping

import com.talsatro.perfectgym.data.NorsaLiaType
import io.reactivex.Observable as c_2

class NorsaLiaSelector(val allClubs: c_2<*>,
                          val myMembership: c_2<*>,
                          val favourites: c_2<*>,
                          val variant: Int) : (NorsaLiaType) -> c_2<*>
{
    /**
     * Both variants map each filter to the same stream, so variant does not change the result.
     */
    override fun invoke(filter: NorsaLiaType): c_2<*> = when (variant)
    {
        // The when is exhaustive over NorsaLiaType, so adding a filter type fails compilation
        // until both branches handle it.
        0 -> when (filter)
        {
            NorsaLiaType.ALL_CLUBS -> allClubs
            NorsaLiaType.MY_MEMBERSHIP -> myMembership
            NorsaLiaType.FAVOURITES -> favourites
        }
        else -> when (filter)
        {
            NorsaLiaType.ALL_CLUBS -> allClubs
            NorsaLiaType.MY_MEMBERSHIP -> myMembership
            NorsaLiaType.FAVOURITES -> favourites
        }
    }
}
