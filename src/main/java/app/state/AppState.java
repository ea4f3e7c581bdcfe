package app.state;

import androidx.annotation.NonNull;

import n7.m_2;
import n7.n_2;

public final class AppState extends m_2 implements n_2  {

    public v8.a_2 first;

    public v8.a_2 second;

    public v8.a_2 third;

    // All three values start with the same shared instance
    public AppState() {
        v8.a_2.a_3 initial = v8.a_2.b;
        this.first = initial;
        this.second = initial;
        this.third = initial;
    }

    @NonNull
    @Override
    public v8.a_2[] P() {
        return new v8.a_2[]{
                this.first,
                this.second,
                this.third
        };
    }

    // Replaces the second value
    @Override
    public void d(@NonNull v8.a_2 displayState) {
        this.second = displayState;
    }

    public AppState(v8.a_2 value) {
        super(value);
    }

}
