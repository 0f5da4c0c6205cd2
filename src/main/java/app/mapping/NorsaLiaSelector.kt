package app.mapping

import com.talsatro.perfectgym.data.NorsaLiaType
import io.reactivex.Observable

class NorsaLiaSelector(val allClubs: Observable<*>,
                          val myMembership: Observable<*>,
                          val favourites: Observable<*>,
                          val variant: Int) : (NorsaLiaType) -> Observable<*>
{
    /**
     * Both variants map each filter to the same stream, so variant does not change the result.
     */
    override fun invoke(filter: NorsaLiaType): Observable<*> = when (variant)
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
