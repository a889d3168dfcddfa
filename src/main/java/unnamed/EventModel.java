package unnamed;

/** Base of the statistics event models that ReportManager serialises field by field. */
public abstract class EventModel {
}
