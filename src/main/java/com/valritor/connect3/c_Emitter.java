/*
 * Particle emitter node that spawns c_Particle nodes as siblings under its own parent, taking them
 * from a pool (its own or a shared one) before allocating new ones. The setters scale rates by
 * 0.001 and durations by 1000, to match the integer dt that p_update receives. Each update after
 * the start delay multiplies the time since the last emission by a randomly varied rate to get a
 * particle count. p_prepareParticle then randomises each particle and p_update places it.
 * m_liveParticleCount rises on each emission and falls on p_recycleParticle or when p_parent
 * detaches particles.
 */
package com.valritor.connect3;

class c_Emitter extends c_Node2d{
	c_Image m_particleImage=null;
	float m_particleWidth=.0f;
	float m_particleHeight=.0f;
	int m__particleLife=0;
	float m_particleAlpha=.0f;
	float m__emissionRate=.0f;
	c_ArrayList11 m__particlePool=null;
	c_Node2d m_pinToNode=null;
	float m_sizeVarRelative=.0f;
	float m__fadeRate=.0f;
	float m__fadeRateVar=.0f;
	float m__emissionRateVar=.0f;
	int m_maxEmittedParticles=0;
	float m_emissionAngleVar=.0f;
	float m__particleSpeed=.0f;
	float m__speedVar=.0f;
	float m__friction=.0f;
	float m__particleAngularVelocity=.0f;
	float m__angularVelocityVar=.0f;
	float m__particleGrowthX=.0f;
	float m__particleGrowthY=.0f;
	int m__lifeVar=0;
	float m_particleAngleVar=.0f;
	int m_emittedParticleCount=0;
	int m__startDelay=0;
	boolean m_emitting=false;
	int m_maxLiveParticles=0;
	int m_liveParticleCount=0;
	int m__timeSinceLastEmittedParticle=0;
	float m_particleAngle=.0f;
	float m_alphaVar=.0f;
	float m_emissionAngle=.0f;
	float m__gravityX=.0f;
	float m__gravityY=.0f;
	float m_emissionAreaWidth=.0f;
	float m_emissionAreaHeight=.0f;
	float m_emissionDistance=.0f;
	float m_distanceVar=.0f;
	public final c_Emitter m_Emitter_new(c_Image t_image,c_ArrayList11 t_pool,c_Node2d t_pinToNode){
		m_Node2d_new();
		// The emitter itself stays hidden; only its particles are drawn.
		this.p_visible2(false);
		this.m_particleImage=t_image;
		this.m_particleWidth=t_image.p_Width();
		this.m_particleHeight=t_image.p_Height();
		this.m__particleLife=10000;
		this.m_particleAlpha=1.0f;
		// Default rate is 10 particles per 1000 dt units, that is 0.01 per unit.
		this.m__emissionRate=10.0f/1000.0f;
		// A pool passed in is kept by reference, so several emitters can draw from and recycle
		// into the same list.
		if(t_pool!=null){
			this.m__particlePool=t_pool;
		}else{
			this.m__particlePool=(new c_ArrayList11()).m_ArrayList_new();
		}
		this.m_pinToNode=t_pinToNode;
		return this;
	}
	public final c_Emitter m_Emitter_new2(){
		super.m_Node2d_new();
		return this;
	}
	public final void p_setParticleSize(float t_s,float t_sizeVarRelative){
		this.m_particleWidth=t_s;
		this.m_particleHeight=t_s;
		// The variation is relative: 0.2 lets p_prepareParticle scale each particle to between
		// about 0.8 and 1.2 of this size.
		this.m_sizeVarRelative=t_sizeVarRelative;
	}
	public final void p_setFadeRate(float t_rate,float t_var){
		this.m__fadeRate=t_rate*0.001f;
		this.m__fadeRateVar=t_var*0.001f;
	}
	public final void p_setEmissionRate(float t_rate,float t_var){
		this.m__emissionRate=t_rate*0.001f;
		this.m__emissionRateVar=t_var*0.001f;
	}
	public final void p_setParticleSpeed(float t_speed,float t_var){
		this.m__particleSpeed=t_speed*0.001f;
		this.m__speedVar=t_var*0.001f;
	}
	public final void p_setFriction(float t_friction){
		this.m__friction=t_friction*0.001f;
	}
	public final void p_setParticleAngularVelocity(float t_rate,float t_var){
		this.m__particleAngularVelocity=t_rate*0.001f;
		this.m__angularVelocityVar=t_var*0.001f;
	}
	public final void p_setParticleGrowthRate(float t_x,float t_y){
		this.m__particleGrowthX=t_x*0.001f;
		this.m__particleGrowthY=t_y*0.001f;
	}
	public final void p_setParticleGrowthRate2(float t_xy){
		this.p_setParticleGrowthRate(t_xy,t_xy);
	}
	public final void p_setParticleLifespan(float t_life,float t_var){
		// Converts to thousandths and truncates: 1.5 becomes 1500, and 0.0004 becomes 0.
		this.m__particleLife=(int)(t_life*1000.0f);
		this.m__lifeVar=(int)(t_var*1000.0f);
	}
	public final c_Node2d p_parent2(){
		return super.p_parent2();
	}
	/**
	 * Before moving to a new parent, this emitter's particles are taken off the old parent and out
	 * of the pool, since they are children of that parent. Pooled ones are found in the pool, as
	 * recycling cleared their emitter; live ones leave the live count.
	 */
	public final void p_parent(c_Node2d t_nu){
		if(this.p_parent2()!=null){
			for(int t_i=0;t_i<this.p_parent2().m_children.p_Size();t_i=t_i+1){
				c_Particle t_p=bb_std_lang.as(c_Particle.class,this.p_parent2().m_children.p_Get2(t_i));
				boolean t_pooled=t_p!=null && this.m__particlePool.p_Remove5(t_p);
				if(t_pooled || t_p!=null && t_p.m_emitter==this){
					this.p_parent2().p_removeChild(t_p);
					if(!t_pooled){
						this.m_liveParticleCount-=1;
					}
					t_p.m_emitter=null;
					// Steps back so index t_i is read again, since the loop expects removeChild to
					// move the later children down into that slot.
					t_i-=1;
				}
			}
		}
		// Detached particles are not moved; later emissions build new ones under the new parent.
		super.p_parent(t_nu);
	}
	/**
	 * Pre-creates hidden particles under the parent at the emitter's z order and pools them, so
	 * p_update can reuse them instead of allocating; the emitter needs a parent first.
	 */
	public final void p_cacheParticles(int t_num){
		for(int t_i=0;t_i<t_num;t_i=t_i+1){
			c_Particle t_p=(new c_Particle().m_Particle_new(this.m_particleImage,this));
			t_p.p_visible2(false);
			this.p_parent2().p_addChild2(t_p,this.p_zOrder());
			this.m__particlePool.p_Add11(t_p);
		}
	}
	public final void p_setStartDelay(float t_delay){
		this.m__startDelay=(int)(1000.0f*t_delay);
	}
	public static float m_getVar(float t_range){
		// Gives a centred variation: if g_Rnd3(2) yields 0 up to 2, the result spans about -range
		// to +range, so range 5 gives -5 to 5.
		return (1.0f-(bb_random.g_Rnd3(2.0f)))*t_range;
	}
	public final void p_prepareParticle(c_Particle t_particle){
		float t_scaler=1.0f+c_Emitter.m_getVar(this.m_sizeVarRelative);
		t_particle.p_setSize(this.m_particleWidth*t_scaler,this.m_particleHeight*t_scaler,true,true);
		t_particle.m_growthX=this.m__particleGrowthX;
		t_particle.m_growthY=this.m__particleGrowthY;
		// Resetting elapsed lets a recycled particle start a fresh life.
		t_particle.m_elapsed=0;
		// Example: life 1000 with var 200 gives a span of about 800 to 1200, truncated to an int.
		t_particle.m_lifeSpan=(int)((float)(this.m__particleLife)+c_Emitter.m_getVar((float)(this.m__lifeVar)));
		t_particle.p_setAngle(this.p_angle()+this.m_particleAngle+c_Emitter.m_getVar(this.m_particleAngleVar));
		t_particle.m_angularVelocity=this.m__particleAngularVelocity+c_Emitter.m_getVar(this.m__angularVelocityVar);
		t_particle.p_setAlpha(this.m_particleAlpha+c_Emitter.m_getVar(this.m_alphaVar),true);
		t_particle.m_fadeRate=this.m__fadeRate+c_Emitter.m_getVar(this.m__fadeRateVar);
		float t_emitDir=this.p_angle()+this.m_emissionAngle+c_Emitter.m_getVar(this.m_emissionAngleVar);
		float t_s=this.m__particleSpeed+c_Emitter.m_getVar(this.m__speedVar);
		t_particle.m_speed.m_x=(float)Math.cos((bb_std_lang.D2R)*t_emitDir)*t_s;
		// Y is negated, so angle 90 with speed 0.1 gives x near 0 and y of -0.1.
		t_particle.m_speed.m_y=-t_s*(float)Math.sin((bb_std_lang.D2R)*t_emitDir);
		t_particle.m_accelX=this.m__gravityX;
		t_particle.m_accelY=this.m__gravityY;
		t_particle.m_friction=this.m__friction;
	}
	public final void p_update(int t_dt){
		super.p_update(t_dt);
		if(!this.m_emitting){
			return;
		}
		// Counts down while not negative; the default of 0 still uses up one update, since 0 >= 0
		// subtracts dt and returns.
		if(this.m__startDelay>=0){
			this.m__startDelay-=t_dt;
			return;
		}
		// While the live cap is reached, no time accumulates until particles are recycled.
		if(this.m_maxLiveParticles>0 && this.m_liveParticleCount>=this.m_maxLiveParticles){
			return;
		}
		if(this.m_maxEmittedParticles>0 && this.m_emittedParticleCount>=this.m_maxEmittedParticles){
			this.m_emitting=false;
			return;
		}
		this.m__timeSinceLastEmittedParticle+=t_dt;
		float t_rate=this.m__emissionRate+c_Emitter.m_getVar(this.m__emissionRateVar);
		// Example: rate 0.01 with dt 16 gives 0 for six updates; on the seventh the total is 112,
		// which gives 1.
		int t_num=(int)(((float)(this.m__timeSinceLastEmittedParticle))*t_rate);
		if(t_num<=0){
			return;
		}
		// Resetting to zero drops the fraction, here 12 of the 112 units.
		this.m__timeSinceLastEmittedParticle=0;
		for(int t_i=0;t_i<t_num;t_i=t_i+1){
			c_Particle t_p=null;
			// Recycling cleared each pooled particle's emitter, so it is set again here and the
			// particle is shown.
			if(this.m__particlePool.p_Size()>0){
				t_p=this.m__particlePool.p_RemoveLast();
				t_p.m_emitter=this;
				t_p.p_visible2(true);
			}else{
				t_p=(new c_Particle().m_Particle_new(this.m_particleImage,this));
				this.p_parent2().p_addChild2(t_p,this.p_zOrder());
			}
			this.p_prepareParticle(t_p);
			// Picks a random point in a box centred on the emitter, if g_Rnd3(w) spans 0 up to w;
			// a zero-sized area places the particle at the emitter.
			float t_x=this.p_x()-this.m_emissionAreaWidth*0.5f+bb_random.g_Rnd3(this.m_emissionAreaWidth);
			float t_y=this.p_y()-this.m_emissionAreaHeight*0.5f+bb_random.g_Rnd3(this.m_emissionAreaHeight);
			if(this.m_emissionDistance==0.0f){
				t_p.p_setPosition(t_x,t_y);
			}else{
				float t_dist=this.m_emissionDistance+c_Emitter.m_getVar(this.m_distanceVar);
				// This offset angle comes from m_emissionAngle alone, without the emitter's own
				// angle.
				float t_angle=this.m_emissionAngle+c_Emitter.m_getVar(this.m_emissionAngleVar);
				t_p.p_setPosition(t_x+(float)Math.cos((bb_std_lang.D2R)*t_angle)*t_dist,t_y-(float)Math.sin((bb_std_lang.D2R)*t_angle)*t_dist);
			}
			this.m_liveParticleCount+=1;
			// Emitted particles are counted only when a total cap is set; reaching the cap stops
			// the batch and clears m_emitting.
			if(this.m_maxEmittedParticles>0){
				this.m_emittedParticleCount+=1;
				if(this.m_emittedParticleCount>=this.m_maxEmittedParticles){
					this.m_emitting=false;
					return;
				}
			}
			if(this.m_maxLiveParticles>0 && this.m_liveParticleCount>=this.m_maxLiveParticles){
				return;
			}
		}
	}
	/**
	 * Returns a particle to the pool, undoes the live count from its emission and clears its
	 * emitter, so that p_parent can tell pooled particles from live ones.
	 */
	public final void p_recycleParticle(c_Particle t_p){
		this.m__particlePool.p_Add11(t_p);
		this.m_liveParticleCount-=1;
		t_p.m_emitter=null;
	}
}
