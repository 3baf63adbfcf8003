package app.profile

/** The profile screen's onClick; ProfileCard never calls it, so it does nothing. */
class ProfileClick(val kind: Int) : () -> Unit {
    override fun invoke() = Unit
}
