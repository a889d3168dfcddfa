package unnamed

/** Base class of helper holders that are never instantiated. */
abstract class BaseHelper
