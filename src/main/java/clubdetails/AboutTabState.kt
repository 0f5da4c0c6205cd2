package clubdetails

import com.talsatro.perfectgym.data.ClubDetails

/** What the club details' about tab shows: the club's details and the count of people in the club. */
data class AboutTabState(val clubDetails: ClubDetails?, val peopleInClub: Int?)
