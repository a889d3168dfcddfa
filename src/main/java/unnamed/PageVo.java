package unnamed;

/** One page of a paged list. */
public class PageVo {
}
