/*
 * Provides the steps that turn the visible companies, the member's remote accounts and the typed
 * query into the companies list. The steps sort by name, drop companies the member already belongs
 * to or whose name lacks the query, and map what is left to Company rows wrapped in
 * CompaniesState.
 */
package app.model

import app.findmembership.ChangeQuery
import app.findmembership.CompaniesState
import app.mapping.CompaniesAppOutput
import app.support.ValueHolder
import com.talsatro.perfectgym.data.Company
import com.talsatro.perfectgym.data.DbCompany
import com.talsatro.perfectgym.data.RemoteAccountDetails
import io.reactivex.Observable

/** The search text as the model reads it: a holder, empty for no query. */
val ChangeQuery.value get() = ValueHolder(query)

/** The companies a membership can be found in: those visible to every user. */
@Suppress("UNCHECKED_CAST")
val CompaniesAppOutput.companiesS get() = visibleCompaniesS as Observable<List<DbCompany>>

/** The companies the user already has a membership (remote account) in. */
fun remoteAccountsCompaniesIds(remoteAccounts: Any): Set<Long> = (remoteAccounts as List<*>).map { (it as RemoteAccountDetails).companyId }.toSet()

/**
 * Sorting ignores case, so "b" and "B" sort together, and sortedBy keeps the input order for equal
 * names.
 */
fun sortedCompanies(companies: List<DbCompany>) = companies.sortedBy { it.name.lowercase() }

/** The companies whose name holds the query, less those the user is already a member of. */
fun filterCompanies(companies: List<DbCompany>, query: ValueHolder<String?>, enrolmentIds: Set<Long>) =
    companies.filter { it.id !in enrolmentIds && it.name.contains(query.value.orEmpty().trim(), ignoreCase = true) }

/**
 * Keeps only the id, name and photo URL of each company.
 */
fun companiesListResult(companies: List<DbCompany>) = companies.map { Company(it.id, it.name, it.photoUrl) }

fun findMembershipCompaniesState(companies: List<Company>) = CompaniesState(companies)
