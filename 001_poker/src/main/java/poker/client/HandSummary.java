/*
 * Stores the display strings and four amounts for one hand, fixed at construction and exposed only
 * through getters.
 */
package poker.client;

/**
 * HandSummary
 * Container to encapsulate all information about a particular hand.
 */
public class HandSummary {
	
	private String title, subtitle, note;
    private ChipAmount first, second, third, fourth;

	public HandSummary(String title, String subtitle, String note, ChipAmount first, ChipAmount second, ChipAmount third, ChipAmount fourth) {
		
		// A null title or subtitle becomes "(not set)", while a null note becomes "".
		if(title == null) {
			
			this.title = "(not set)";
		}
		else {
			
			this.title = title;
		}
		
        if(subtitle == null) {
			
			this.subtitle = "(not set)";
		}
		else {
			
			this.subtitle = subtitle;
		}
		
		if(note == null) {
			
			this.note = "";
		}
		else {
			
			this.note = note;
		}

		// The amounts are stored unchecked, so any getter may return null.
		this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
	}

	public ChipAmount getSecond() {
		return this.second;
	}
	public String getNote() {
		return this.note;
	}
	public ChipAmount getFirst() {
		return this.first;
	}
	public ChipAmount getThird() {
		return this.third;
	}
	public String getSubtitle() {
		return this.subtitle;
	}	
	public String getTitle() {
		return this.title;
	}
	public ChipAmount getFourth() {
		return this.fourth;
	}
}
