package app.mapping

/** The company states that the company-availability check hands on. */
abstract class CompanyStateBase
