// Stands in for awesome-app-rating's RatingDialogType (not served): which of the rating dialogs to show.
package app.rating;

public enum RatingDialogType {
}
