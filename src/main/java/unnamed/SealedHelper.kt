/*
 * BaseHelper subclass; its private constructor blocks construction from outside this class.
 */
package unnamed

class SealedHelper private constructor() : BaseHelper()
