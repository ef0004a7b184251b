package it.mozart.egapp.events;

public class Vote {
    private String name;
    private int count;
    private int rating;
    private int votes;
    private String label;


    /**
     * Argument order is count, votes, rating, not the field order; swapping votes and rating
     * compiles silently.
     */
    public Vote(String name, int count, int votes, int rating, String label) {
        this.name = name;
        this.rating = rating;
        this.votes = votes;
        this.label = label;
        this.count = count;
    }

    public int getRating() {
        return this.rating;
    }

    public int getVotes() {
        return this.votes;
    }

    public String getName() {
        return name;
    }

    public String getLabel() {
        return label;
    }

    public int getCount() {
        return count;
    }
}
