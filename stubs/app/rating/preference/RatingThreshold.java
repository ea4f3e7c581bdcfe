// Stands in for awesome-app-rating's RatingThreshold (not served): the star count from which a
// rating counts as good.
package app.rating.preference;

public enum RatingThreshold {
    THREE
}
