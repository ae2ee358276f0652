package LiveShowVirtualPackage;

/**
 * A track of the timeline.
 */
public class LiveShowVIPTrack
{
}
